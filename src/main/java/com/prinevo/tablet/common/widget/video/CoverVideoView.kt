package com.prinevo.tablet.common.widget.video

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.utils.GlideUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The player of a short-video page: the standard controls over the video's cover image.
 */
class CoverVideoView : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * This layout must hold a view with id thumb, or loadCover does nothing.
     */
    override fun getLayoutId(): Int = R.layout.video_layout_cover

    fun loadCover(url: String) {
        // Without a thumb view, the cover is skipped with no error.
        findViewById<ImageView>(R.id.thumb)?.let { GlideUtils.loadImage(context, url, it) }
    }

    /** Closes the gesture dialogs (seek, volume, brightness); the stand-in player opens none. */
    fun dismissAllDialog() {
    }
}
