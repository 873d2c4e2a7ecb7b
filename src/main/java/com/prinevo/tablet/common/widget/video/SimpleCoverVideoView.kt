package com.prinevo.tablet.common.widget.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener

/**
 * The analysis video of a question: a cover with a play control that keeps the url, the playing
 * state and the position. Playing and pausing are reported to onStateChanged; the shared player
 * pauses the view that plays last. The host renders no video here.
 */
class SimpleCoverVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), GSYMediaPlayerListener {
    var url = ""
    var isPlaying = false
        private set
    var currentPosition = 0L
    var duration = 0L
    var onStateChanged: (Boolean) -> Unit = {}
    private val playControl = TextView(context).apply { text = "播放" }

    init {
        addView(playControl)
        playControl.setOnClickListener { if (isPlaying) onVideoPause() else startPlay() }
    }

    /**
     * Added while its page is laid out (the analysis binds in the pager's layout), the view's own
     * layout request is lost and it stays 0x0 with nothing to tap; it asks again once that is done.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { requestLayout() }
    }

    fun startPlay() {
        // Registering with the shared manager is how this view hears onVideoPause from it.
        GSYVideoManager.instance().setListener(this)
        setPlaying(true)
    }

    /**
     * Pauses from the manager and from the control both go through setPlaying, so both are
     * reported.
     */
    override fun onVideoPause() = setPlaying(false)

    private fun setPlaying(playing: Boolean) {
        // A repeated play or pause reports nothing, so onStateChanged sees each change once.
        if (playing == isPlaying) return
        isPlaying = playing
        playControl.text = if (playing) "暂停" else "播放"
        onStateChanged(playing)
    }
}
