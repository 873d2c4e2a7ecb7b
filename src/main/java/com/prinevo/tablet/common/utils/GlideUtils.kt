package com.prinevo.tablet.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtils {
    /**
     * model is a resource id or a URL.
     */
    fun loadImage(context: Context, model: Any?, iv: ImageView) {
        // Glide ties the request to the context's lifecycle, so a closing page stops its loads.
        Glide.with(context).load(model).into(iv)
    }

    /**
     * Loads model into iv: placeholder shows while loading, error when the image can't be had.
     */
    fun loadImageWithPlaceHolder(context: Context, model: Any?, error: Int, placeholder: Int, iv: ImageView) {
        Glide.with(context).load(model).placeholder(placeholder).error(error).into(iv)
    }

    /**
     * Loads an image as a bitmap and hands over its width, height and the bitmap.
     */
    fun getInfo(context: Context, url: String, callback: (Int, Int, Bitmap) -> Unit) {
        // The callback runs only once a bitmap is ready. A failed load calls nothing here, so
        // callback may never run.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource.width, resource.height, resource)
            }

            // Nothing is held here that would need releasing when the target is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
