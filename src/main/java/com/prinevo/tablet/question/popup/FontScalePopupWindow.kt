/*
 * A small popup that shows the current font size between an increase row and a decrease row. It
 * starts with the size passed to the constructor, cut to a whole number. A tap on either row first
 * calls the listener, then reads the size back from FontScaleManager and shows it, so the number
 * reflects whatever the listener changed.
 */
package com.prinevo.tablet.question.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.manager.FontScaleManager
import com.zjy.xbase.utils.ColorUtils

class FontScalePopupWindow(context: Context?, textSize: Float, onItemClickListener: OnItemClickListener?) : PopupWindow() {

    private val rootView = LayoutInflater.from(context).inflate(R.layout.window_pop_font_scale, null)
    private val includeIncrease: LinearLayout = rootView.findViewById(R.id.include_increase)
    private val includeFontScale: LinearLayout = rootView.findViewById(R.id.include_current_font_scale)
    private val includeReduction: LinearLayout = rootView.findViewById(R.id.include_reduction)

    /**
     * The include rows reuse the same child ids, so each lookup is scoped to its own include to
     * reach the right TextView; the increase row's texts are left as the layout defines them.
     */
    private val fontScaleTv: TextView = includeFontScale.findViewById(R.id.tv_font_scale)
    private val fontScaleTvHint: TextView = includeFontScale.findViewById(R.id.tv_font_scale_hint)

    private val reductionTv: TextView = includeReduction.findViewById(R.id.tv_font_scale)
    private val reductionTvHint: TextView = includeReduction.findViewById(R.id.tv_font_scale_hint)

    init {

        fontScaleTv.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.text_color_font_scale_now))
        fontScaleTvHint.setTextColor(ColorUtils.getColor(com.prinevo.tablet.common.R.color.text_color_font_scale_now))

        fontScaleTvHint.text = "当前字号"
        reductionTv.text = "Aa-"
        reductionTvHint.text = "字号减小"

        // toInt truncates, so a size of 17.6f is shown as 17.
        setCurrentFont(textSize.toInt())

        contentView = rootView
        //设置 window 的背景，这样才能响应点击外部空白处的操作
        setBackgroundDrawable(BitmapDrawable())
        //设置 window 的宽高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置 window 可以获取焦点
        isFocusable = true
        //设置 window 可以在外点击消失
        isOutsideTouchable = true
        //设置 window 可以点击
        isTouchable = true


        includeReduction.setOnClickListener {
            onItemClickListener?.onItemReductionClick()
            // The size is read only after the listener returns, so any change the listener makes
            // in FontScaleManager is what gets displayed.
            setCurrentFont(FontScaleManager.getMyStandardTextSize().toInt())
        }

        includeIncrease.setOnClickListener {
            onItemClickListener?.onItemIncreaseClick()
            setCurrentFont(FontScaleManager.getMyStandardTextSize().toInt())
        }

    }

    interface OnItemClickListener {

        fun onItemReductionClick()
        fun onItemIncreaseClick()
    }

    /**
     * Only the label text changes; the window is not resized or re-shown.
     */
    fun setCurrentFont(size: Int) {
        fontScaleTv.text = size.toString()
    }
}
