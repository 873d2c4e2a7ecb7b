/*
 * Draws a segment between two points, in one of two ways. The first way stamps filled ovals along
 * the segment, interpolating the width from w0 to w1. The second way strokes a straight path. The
 * second overload reuses a single shared Path, which it resets on every call.
 */
package com.prinevo.tablet.common.widget.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import kotlin.math.hypot

object PaintUtil {

    private val path: Path by lazy { Path() }
    fun drawLine(
        canvas: Canvas, x0: Float, y0: Float, w0: Float, x1: Float, y1: Float, w1: Float,
        paint: Paint
    ) {
        val dis = hypot((x1 - x0).toDouble(), (y1 - y0).toDouble()).toFloat()
        // The spacing between ovals grows with the paint's stroke width: 2 px below 6, 4 px above
        // 60, and 3 px otherwise.
        val step = if (paint.strokeWidth < 6) 2 else if (paint.strokeWidth > 60) 4 else 3
        // count is always at least 1, so the divisions below never divide by zero. For example,
        // dis 10 with step 3 gives count 4, and each gap is a quarter of the segment.
        val count = (dis.toDouble() / step).toInt() + 1
        val gapX = (x1 - x0) / count
        val gapY = (y1 - y0) / count
        val gapWidth = (w1 - w0) / count

        var ox = x0.toDouble()
        var oy = y0.toDouble()
        var ow = w0.toDouble()
        for (i in 0 until count) {
            val oval = RectF()
            // Each oval is centred on the current point, half the width across and the full width
            // tall.
            oval.set(
                (ox - ow / 4).toFloat(), (oy - ow / 2).toFloat(), (ox + ow / 4).toFloat(), (oy
                        + ow / 2).toFloat()
            )
            canvas.drawOval(oval, paint)
            ox += gapX.toDouble()
            oy += gapY.toDouble()
            ow += gapWidth.toDouble()
        }
    }


    fun drawLine(
        canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint
    ) {
        path.reset()
        path.moveTo(x0, y0)
        path.lineTo(x1, y1)
        canvas.drawPath(path, paint)
    }
}
