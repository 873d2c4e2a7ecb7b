package com.prinevo.tablet.common.interfaces

/**
 * The host of the short-video pager loads its videos: eventType 101 refreshes, 100 loads more.
 */
interface VideoViewEventListener {
    /**
     * eventType is one of the two codes in the type comment.
     */
    fun loadData(eventType: Int)
}
