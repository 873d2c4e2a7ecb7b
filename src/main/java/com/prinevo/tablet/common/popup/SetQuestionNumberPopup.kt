/*
 * Shows a centered grid of question counts from 5 to 50 in steps of five, and hands the count the
 * user picks to the caller. In onCreate, initialCount is preselected in both the adapter and
 * selectCount, and then the grid and the two buttons are set up. A tap on a cell updates
 * selectCount and the adapter's highlight together, so the two always agree.
 */
package com.prinevo.tablet.common.popup

import android.content.Context
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.adapter.SetCountAdapter
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.ScreenUtils

/**
 * Popup for choosing how many questions to do; initialCount is the count selected when it opens,
 * and onClickListener receives the chosen count on confirm.
 */
class SetQuestionNumberPopup(
    context: Context,
    private val initialCount: Int,
    private val onClickListener: (Int) -> Unit
) : CenterPopupView(context) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }

    private val mbIgnore by lazy { findViewById<MaterialButton>(R.id.mbIgnore) }
    private val mbConfirm by lazy { findViewById<MaterialButton>(R.id.mbConfirm) }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }

    /**
     * Zero means no count is chosen, and confirm then skips the callback, so an initialCount of 0
     * closes the popup without reporting anything.
     */
    private var selectCount = 0
    private val list = ObservableArrayList<Int>()
    /**
     * A tap stores the tapped value and passes it to the adapter so the highlight follows it; for
     * example, position 3 holds 20, so selectCount becomes 20. The full refresh redraws every
     * cell, which clears the previous highlight.
     */
    private val setCountAdapter by lazy {
        SetCountAdapter(list).apply {
            setOnItemClickListener { adapter, view, position ->
                selectCount = list[position]
                setCount(list[position])
                notifyDataSetChanged()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_set_question_number

    override fun onCreate() {
        super.onCreate()
        // The order of these calls sets the positions: position p holds 5 × (p + 1), from 5 at
        // position 0 to 50 at position 9.
        list.add(5)
        list.add(10)
        list.add(15)
        list.add(20)
        list.add(25)
        list.add(30)
        list.add(35)
        list.add(40)
        list.add(45)
        list.add(50)
        // Preselect the incoming count; if initialCount is not in the list, no cell is highlighted
        // but confirm still returns initialCount.
        setCountAdapter.setCount(initialCount)
        selectCount=initialCount
        recyclerView.run {
            // Both branches give 5, so the ten counts always fill two rows of five.
            val spanCount = if (DeviceUtils.isTablet() && ScreenUtils.isPortrait()) {
                5
            } else {
                5
            }
            layoutManager = GridLayoutManager(context, spanCount)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    ConvertUtils.dp2px(if (DeviceUtils.isTablet()) 20f else 10f),
                    false
                )
            )
            adapter = setCountAdapter
            itemAnimator = null
        }
        mbIgnore.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, and only for a nonzero count.
        mbConfirm.setOnClickListener {
            if (selectCount != 0)
                onClickListener.invoke(selectCount)
            dismiss()

        }
    }
}
