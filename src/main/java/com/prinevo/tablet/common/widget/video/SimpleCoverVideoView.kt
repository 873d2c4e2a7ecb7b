package com.prinevo.tablet.common.widget.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The analysis video of a question: a cover with a play control that keeps the url, the playing
 * state and the position. Playing and pausing are reported to onStateChanged; the host renders no
 * video here.
 */
class SimpleCoverVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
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

    fun startPlay() = setPlaying(true)

    fun onVideoPause() = setPlaying(false)

    private fun setPlaying(playing: Boolean) {
        if (playing == isPlaying) return
        isPlaying = playing
        playControl.text = if (playing) "暂停" else "播放"
        onStateChanged(playing)
    }
}
