/*
 * Shows a list of integers as set-count items, each displaying its value as text. The item equal
 * to the stored selected number gets a checked background, and every other item gets a bordered
 * one. setCount only stores that number and does not refresh any rows, so rows already on screen
 * keep their old background until they are bound again.
 */
package com.prinevo.tablet.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.databinding.ItemSetCountBinding

class SetCountAdapter(dataList: ObservableArrayList<Int>) :
    BaseQuickAdapter<Int, DataBindingHolder<ItemSetCountBinding>>(dataList) {

    private var number = 0

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSetCountBinding>,
        position: Int,
        item: Int?
    ) {
        // A null item is skipped, so the view keeps whatever text and background it last had.
        item?.let { countInt ->
            val binding = holder.binding
            binding.tvSetCount.text = countInt.toString()
            if (number == countInt) {
                binding.llbackground.setBackgroundResource(R.mipmap.ic_bg_check)
            } else {
                binding.llbackground.setBackgroundResource(R.drawable.bg_set_count_border)
            }
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSetCountBinding> {
        return DataBindingHolder(R.layout.item_set_count, parent)
    }


    fun setCount(number: Int) {
        this.number = number
    }
}
