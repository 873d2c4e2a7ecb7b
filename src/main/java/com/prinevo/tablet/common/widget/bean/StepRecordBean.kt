/*
 * Records one drawing step: its point list plus paint colour, width and style, defaulting to
 * black, 1f and NORMAL.
 */
package com.prinevo.tablet.common.widget.bean

import android.graphics.Color
import com.prinevo.tablet.common.widget.enums.PaintStyle

class StepRecordBean(
    val pointList: List<PaintPointBean> = arrayListOf(),
    var paintColor: Int = Color.BLACK,
    var paintWidth: Float = 1f,
    var paintStyle: PaintStyle = PaintStyle.NORMAL
)
