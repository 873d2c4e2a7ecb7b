/*
 * Each addData call appends one 24dp circle-cropped avatar to the row.
 */
package com.prinevo.tablet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zjy.xbase.utils.ConvertUtils

/**
 * A row of small round avatars, each overlapping the one before.
 */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun addData(url: String) {
        val size = ConvertUtils.dp2px(24f)
        val image = ImageView(context)
        // childCount is read before the view is added, so only the first avatar keeps a zero
        // margin; with 24dp at 72px (density 3), each later one starts 24px to the left of the
        // previous one's end.
        addView(image, LayoutParams(size, size).apply { if (childCount > 0) marginStart = -size / 3 })
        Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(image)
    }
}
