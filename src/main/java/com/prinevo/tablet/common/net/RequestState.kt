package com.prinevo.tablet.common.net

/**
 * The stages of one request as a page observes them.
 */
sealed class RequestState<out T> {
    object Loading : RequestState<Nothing>()
    data class Success<T>(val data: T) : RequestState<T>()
    data class Error(val e: Throwable) : RequestState<Nothing>()
    object Complete : RequestState<Nothing>()
}
