package com.prinevo.tablet.common.collections

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Each value goes to the observers once: an observer that attaches again, after a rotation for
 * example, does not get the value it has already seen.
 */
class SingleEventMutableLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    // Counts every value set, before any other observer sees it. An override of setValue would
    // keep Kotlin callers from writing `value = x`.
    init {
        observeForever { version++ }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Starts at the current count, so a value set before this observer attached is not
        // replayed.
        var seen = version
        super.observe(owner) {
            // This differs only after the counting observer, added first in init, has run for a
            // new value.
            if (seen != version) {
                seen = version
                observer.onChanged(it)
            }
        }
    }
}
