/*
 * Shows handout categories from data. Each row shows the category name, a header that reports
 * clicks, and a nested list of the category's handouts, built only while the category is open. The
 * first time a category is bound, callbacks go onto its isOpen and its handoutsList, and watched
 * keeps the undo for them. Any change to either finds the category's current row and redraws it,
 * and the redraw builds the nested list afresh. Handout rows belong to the inner HandoutsAdapter,
 * which reaches this adapter's isStyle2 and onClick.
 */
package com.prinevo.tablet.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.bean.NewHandoutsBean

/**
 * Handout categories, each opening onto its handouts. A handout row opens the file (onClick with
 * true) or, in style 2, also shares it (false). A category row redraws when its isOpen or its
 * handouts change; the watches end with the lifecycle.
 */
class NewHandoutsLevel3Adapter(
    lifecycle: Lifecycle,
    private val data: ObservableArrayList<NewHandoutsBean.CategoryBean>,
    private val onClick: (Boolean, NewHandoutsBean.CategoryBean, NewHandoutsBean.HandoutsBean) -> Unit,
    private val isStyle2: Boolean
) : RecyclerView.Adapter<NewHandoutsLevel3Adapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Stays null until setOnItemClickListener is called, so header clicks before that do nothing.
     */
    private var onItemClick: ((NewHandoutsLevel3Adapter, View, Int) -> Unit)? = null
    /**
     * Maps a category to a lambda that removes both of its callbacks. An entry is added once per
     * category and stays until onDestroy, even after the category leaves data.
     */
    private val watched = mutableMapOf<NewHandoutsBean.CategoryBean, () -> Unit>()

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removing every callback ends the references the category beans hold to this
                // adapter. Clearing the map lets a later watch register again.
                watched.values.forEach { it() }
                watched.clear()
            }
        })
    }

    fun setOnItemClickListener(listener: (NewHandoutsLevel3Adapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    fun getItem(position: Int): NewHandoutsBean.CategoryBean? = data.getOrNull(position)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_handouts_level3, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = data[position]
        // Binding the same category again adds nothing, because watch returns early for a category
        // it already holds.
        watch(category)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvName).text = category.name.get()
        view.findViewById<View>(R.id.llCloseAndOpenCategory).setOnClickListener {
            // The position is read when the click happens, not taken from bind time, because rows
            // can move after binding. It is -1 while an update is pending, and the check drops
            // that click.
            val pos = holder.bindingAdapterPosition
            if (pos >= 0) onItemClick?.invoke(this, it, pos)
        }
        // A null isOpen counts as closed.
        val open = category.isOpen.get() == true
        view.findViewById<RecyclerView>(R.id.rv).apply {
            visibility = if (open) View.VISIBLE else View.GONE
            layoutManager = LinearLayoutManager(context)
            // A closed row drops its nested adapter, so it binds no handout views. Each open bind
            // makes a fresh HandoutsAdapter over the same list.
            adapter = if (open) HandoutsAdapter(category) else null
        }
    }

    private fun watch(category: NewHandoutsBean.CategoryBean) {
        if (watched.containsKey(category)) return
        // The index is looked up when a change arrives, not when watching starts. For example, a
        // category bound at index 2 that has one category inserted above it redraws row 3. A
        // category that is no longer in data gives -1 and notifies nothing.
        val redraw = { data.indexOf(category).takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
        val openCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                redraw()
            }
        }
        val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<NewHandoutsBean.HandoutsBean>>() {
            override fun onChanged(sender: ObservableList<NewHandoutsBean.HandoutsBean>) {
                redraw()
            }

            override fun onItemRangeChanged(sender: ObservableList<NewHandoutsBean.HandoutsBean>, positionStart: Int, itemCount: Int) {
                redraw()
            }

            override fun onItemRangeInserted(sender: ObservableList<NewHandoutsBean.HandoutsBean>, positionStart: Int, itemCount: Int) {
                redraw()
            }

            override fun onItemRangeMoved(sender: ObservableList<NewHandoutsBean.HandoutsBean>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                redraw()
            }

            override fun onItemRangeRemoved(sender: ObservableList<NewHandoutsBean.HandoutsBean>, positionStart: Int, itemCount: Int) {
                redraw()
            }
        }
        // The callbacks are registered only after both are built, so the undo lambda stored below
        // can remove exactly these instances.
        category.isOpen.addOnPropertyChangedCallback(openCallback)
        category.handoutsList.addOnListChangedCallback(listCallback)
        watched[category] = {
            category.isOpen.removeOnPropertyChangedCallback(openCallback)
            category.handoutsList.removeOnListChangedCallback(listCallback)
        }
    }

    /**
     * The class is inner so it can read the outer isStyle2 and onClick. It reuses the outer Holder
     * type for the level-4 rows.
     */
    private inner class HandoutsAdapter(private val category: NewHandoutsBean.CategoryBean) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = category.handoutsList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_handouts_level4, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val handout = category.handoutsList[position]
            // Each bind writes the adapter's mode into the handout bean, so the bean's isStyle2
            // follows whichever adapter bound it last.
            handout.isStyle2.set(isStyle2)
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tvName).text = handout.name.get()
            // A tap on preview always reports true, in either style.
            view.findViewById<View>(R.id.tvPreview).setOnClickListener { onClick(true, category, handout) }
            view.findViewById<View>(R.id.ivShare).apply {
                // Share shows only in style 2 and only when onlyPreview is not true. A null
                // onlyPreview counts as not set, so share still shows.
                visibility = if (isStyle2 && handout.onlyPreview.get() != true) View.VISIBLE else View.GONE
                setOnClickListener { onClick(false, category, handout) }
            }
        }
    }
}
