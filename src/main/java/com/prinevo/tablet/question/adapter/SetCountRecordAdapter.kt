/*
 * Shows a list of integers as item_set_count_record rows, giving matching rows the checked
 * background and a visible go-on label; setSelect and setGoOn store the value to match and then
 * rebind every row.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.prinevo.tablet.common.R
import com.prinevo.tablet.question.databinding.ItemSetCountRecordBinding
import com.zjy.xbase.utils.ColorUtils

class SetCountRecordAdapter(dataList: ObservableArrayList<Int>) :
    BaseQuickAdapter<Int, DataBindingHolder<ItemSetCountRecordBinding>>(dataList) {


    /**
     * Despite the names, both fields are compared with item values, not adapter positions, and
     * start at 0, which marks no row unless the list contains 0.
     */
    private var selectPosition = 0
    private var goOnPosition = 0

    override fun onBindViewHolder(
        holder: DataBindingHolder<ItemSetCountRecordBinding>,
        position: Int,
        item: Int?
    ) {
        // A null item skips all binding, so a recycled row keeps its previous content.
        item?.let {
            val binding = holder.binding
            binding.tvSetCount.text = it.toString()
            // Example: with items [3, 5, 7], setSelect(5) gives only the row showing 5 the check
            // background.
            if (selectPosition == it) {
                binding.tvSetCount.setBackgroundResource(R.mipmap.ic_bg_check)
            } else {
                binding.tvSetCount.setBackgroundColor(ColorUtils.getColor(android.R.color.transparent))
            }
            if (goOnPosition==it ){
                binding.tvGoOn.visibility = View.VISIBLE
            }else{
                binding.tvGoOn.visibility = View.INVISIBLE
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DataBindingHolder<ItemSetCountRecordBinding> {
        return DataBindingHolder(com.prinevo.tablet.question.R.layout.item_set_count_record, parent)
    }

    fun setSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    fun setGoOn(position: Int){
        goOnPosition = position
        notifyDataSetChanged()
    }
}
