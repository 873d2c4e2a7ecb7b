package com.prinevo.tablet.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {
    /**
     * model is a resource id or a URL.
     */
    fun loadImage(context: Context, model: Any?, iv: ImageView) {
        Glide.with(context).load(model).into(iv)
    }
}
