package com.prinevo.tablet.common.interfaces

/**
 * What the course player asks of its page: replay the section, play the next one, and the news
 * that a section played to its end.
 */
interface CourseVideoViewPlayStateChangedListener {
    fun onReplay()

    fun onPlayNext()

    /**
     * Reports an event; unlike the two calls above, it asks nothing to play.
     */
    fun onAutoCompletion()
}
