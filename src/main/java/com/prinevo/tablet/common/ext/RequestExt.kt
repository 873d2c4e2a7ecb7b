package com.prinevo.tablet.common.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.net.RequestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs block off the main thread, then hands its result or failure to the callbacks on the main
 * thread; completeBlock runs after either.
 */
fun <T> CoroutineScope.request(
    block: suspend CoroutineScope.() -> T,
    resultBlock: (T) -> Unit = {},
    failBlock: (Throwable) -> Unit = {},
    completeBlock: () -> Unit = {},
    startBlock: () -> Unit = {}
): Job = launch {
    // This runs on the scope's own dispatcher before the IO switch, which is the main thread for
    // viewModelScope and lifecycleScope.
    startBlock()
    try {
        // resultBlock is inside the try, so an exception it throws also reaches failBlock.
        resultBlock(withContext(Dispatchers.IO) { block() })
    } catch (e: Throwable) {
        // Catching Throwable also catches the CancellationException raised when the scope is
        // cancelled, so failBlock sees cancellation too.
        failBlock(e)
    } finally {
        // This runs after success, failure and cancellation alike.
        completeBlock()
    }
}

/**
 * The job is cancelled when the ViewModel is cleared.
 */
fun <T> ViewModel.request(
    block: suspend CoroutineScope.() -> T,
    resultBlock: (T) -> Unit = {},
    failBlock: (Throwable) -> Unit = {},
    completeBlock: () -> Unit = {},
    startBlock: () -> Unit = {}
): Job = viewModelScope.request(block, resultBlock, failBlock, completeBlock, startBlock)

/**
 * A page's request lives as long as the page.
 */
fun <T> LifecycleOwner.request(
    block: suspend CoroutineScope.() -> T,
    resultBlock: (T) -> Unit = {},
    failBlock: (Throwable) -> Unit = {},
    completeBlock: () -> Unit = {},
    startBlock: () -> Unit = {}
): Job = lifecycleScope.request(block, resultBlock, failBlock, completeBlock, startBlock)

/**
 * Posts Loading, then Success or Error, then Complete into state.
 */
fun <T> ViewModel.requestWithResult(state: MutableResult<RequestState<T>>, block: suspend () -> T): Job =
    request({ block() }, { state.value = RequestState.Success(it) }, { state.value = RequestState.Error(it) },
        { state.value = RequestState.Complete }, { state.value = RequestState.Loading })
