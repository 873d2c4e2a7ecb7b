package com.prinevo.tablet.question.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseDifferAdapter
import com.prinevo.tablet.question.bean.TreeItemBean

/**
 * A tree shown as a flat list: an open node is followed by its children, each one level deeper.
 * Rows are told apart by identity, and a row whose node opens or closes is bound again.
 */
class TreeAdapter<T, VH : RecyclerView.ViewHolder>(
    items: MutableList<TreeItemBean<T>>,
    onBindViewHolder: (VH, Int, TreeItemBean<T>) -> Unit,
    onCreateViewHolder: (Context, ViewGroup, Int) -> VH
) : BaseDifferAdapter<TreeItemBean<T>, VH>(IdentityCallback(), items) {
    private val onBind = onBindViewHolder
    private val onCreate = onCreateViewHolder

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = onCreate(context, parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int, item: TreeItemBean<T>?) {
        item?.let { onBind(holder, position, it) }
    }

    fun setChildData(item: TreeItemBean<T>, children: List<TreeItemBean<T>>) {
        children.forEach { it.level = item.level + 1 }
        item.child = children.toMutableList()
    }

    fun open(pos: Int, item: TreeItemBean<T>) {
        item.isOpen = true
        val list = items.toMutableList()
        list.addAll(pos + 1, flatten(item.child))
        submitList(list) { notifyItemChanged(pos) }
    }

    fun close(pos: Int, item: TreeItemBean<T>) {
        val shown = flatten(item.child).size
        item.isOpen = false
        val list = items.toMutableList()
        repeat(shown) { list.removeAt(pos + 1) }
        submitList(list) { notifyItemChanged(pos) }
    }

    /** Shows the nodes with every open node's children under it. */
    fun expandAllIsOpenItems(list: List<TreeItemBean<T>>) {
        submitList(flatten(list))
    }

    private fun flatten(list: List<TreeItemBean<T>>): List<TreeItemBean<T>> =
        list.flatMap { listOf(it) + if (it.isOpen) flatten(it.child) else emptyList() }

    private class IdentityCallback<T> : DiffUtil.ItemCallback<TreeItemBean<T>>() {
        override fun areItemsTheSame(oldItem: TreeItemBean<T>, newItem: TreeItemBean<T>) = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: TreeItemBean<T>, newItem: TreeItemBean<T>) = oldItem === newItem
    }
}
