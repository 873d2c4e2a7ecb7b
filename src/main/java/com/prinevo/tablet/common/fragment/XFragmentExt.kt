package com.prinevo.tablet.common.fragment

import com.prinevo.tablet.common.activity.dispatchRequestState
import com.prinevo.tablet.common.net.RequestState

/**
 * As XActivity's form: a success whose model the server refused goes to onError with its message.
 */
fun <T> XFragment<*>.processRequestState(state: RequestState<T>, onStart: () -> Unit = {}, onSuccess: (T) -> Unit, onError: (Any?) -> Unit = {}) =
    dispatchRequestState(state, onStart, onSuccess, onError)

/**
 * A failed request that brought no message of its own: the page's loading dialog closes.
 */
fun XFragment<*>.initObserverRequestErrorCallback() = hideLoadingDialog()
