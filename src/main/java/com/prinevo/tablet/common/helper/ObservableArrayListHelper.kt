/*
 * Keeps a RecyclerView adapter in step with an ObservableArrayList. A single callback turns each
 * list change into the adapter notify call of the same range. It is attached in the constructor
 * and detached when the given lifecycle reaches ON_DESTROY. Changes made while the owner is
 * stopped still reach the adapter.
 */
package com.prinevo.tablet.common.helper

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes every change of the list on to the adapter as the matching notify call, until the
 * lifecycle ends.
 */
class ObservableArrayListHelper<T>(
    private val list: ObservableArrayList<T>,
    private val adapter: RecyclerView.Adapter<*>,
    lifecycle: Lifecycle
) {
    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = adapter.notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            adapter.notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            adapter.notifyItemRangeInserted(positionStart, itemCount)

        // A move of several items has no single adapter call to match it, since notifyItemMoved
        // moves one item, so the whole list is redrawn.
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            adapter.notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    /**
     * Removing the callback on destroy keeps the list from holding onto the adapter, and through
     * it the views, after the screen is gone.
     */
    init {
        list.addOnListChangedCallback(callback)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                list.removeOnListChangedCallback(callback)
            }
        })
    }
}
