package com.prinevo.tablet.common.net

/**
 * The stages of one request as a page observes them.
 */
sealed class RequestState<out T> {
    /**
     * Objects typed Nothing fit any RequestState<T>, so one Loading and one Complete serve every
     * request.
     */
    object Loading : RequestState<Nothing>()
    data class Success<T>(val data: T) : RequestState<T>()
    /**
     * The Throwable is kept so the lists' form can tell an IOException apart.
     */
    data class Error(val e: Throwable) : RequestState<Nothing>()
    object Complete : RequestState<Nothing>()

    /** Hands this stage to the callback for it. */
    fun processRequestState(
        onRequest: () -> Unit = {},
        success: (T) -> Unit = {},
        onCompleted: () -> Unit = {},
        onFailed: (Throwable) -> Unit = {}
    ) {
        // Each stage reaches exactly one callback, and a callback not given does nothing.
        when (this) {
            is Loading -> onRequest()
            is Success -> success(data)
            is Error -> onFailed(e)
            is Complete -> onCompleted()
        }
    }

    /** The lists' form: a failure is a failed request, or no network when the server was not reached. */
    fun processRequestState(
        onLoading: () -> Unit = {},
        onRequestSuccess: (T) -> Unit = {},
        onRequestFailed: (Throwable) -> Unit = {},
        onRequestNoNetwork: () -> Unit = {}
    ) = processRequestState(onRequest = onLoading, success = onRequestSuccess, onFailed = {
        if (it is java.io.IOException) onRequestNoNetwork() else onRequestFailed(it)
    })

    /** Only a success's data matters. */
    fun map(success: (T) -> Unit) = processRequestState(success = success)
}
