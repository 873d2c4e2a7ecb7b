/*
 * Lets the user draw red freehand strokes with a finger over a yellow background. Touch events
 * extend the current Path. When the finger lifts, the stroke is drawn into an offscreen bitmap and
 * its DrawPath record is stored in savePath. onDraw paints that bitmap first, then any stroke
 * still in progress. undo rebuilds the bitmap from the stored strokes minus the last one, and
 * clear resets the paint, bitmap and list.
 */
package com.prinevo.tablet.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View

class DrawView(context: Context, private val width: Int, private val height: Int) :
    View(context) {
    private var mPath: Path? = null
    private var dp: DrawPath? = null
    private var mPaint: Paint? = null
    var bitmap: Bitmap? = null
        private set
    private var mCanvas: Canvas? = null
    var drawState = false
        private set
    private var Xdown = 0f
    private var Ydown = 0f
    // 显示的路径集合
    private var savePath: MutableList<DrawPath?>? = null

    private fun initWedgits() {
        mPaint = Paint(-0x10000)
        mPaint!!.isAntiAlias = true
        mPaint!!.strokeWidth = 3f
        mPaint!!.isDither = true
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeJoin = Paint.Join.ROUND
        mPaint!!.strokeCap = Paint.Cap.ROUND
        mPaint!!.color = Color.RED
        mPath = Path()
        // The bitmap uses the constructor's width and height rather than the view's measured size,
        // so strokes beyond that area are not kept.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(bitmap!!)
        // Each DrawView keeps its own stroke list; init and clear start it empty.
        savePath = mutableListOf()
    }

    init {
        initWedgits()
    }
    private inner class DrawPath {
        var path: Path? = null
        var paint: Paint? = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.YELLOW)

        canvas.drawBitmap(bitmap!!, 0f, 0f, mPaint)

        // 绘制当前正在画的路径
        if (null != mPath) canvas.drawPath(mPath!!, mPaint!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPath = Path()
                dp = DrawPath()
                dp!!.path = mPath
                // Every record shares the single mPaint, so undo replays each stroke with the
                // current paint settings.
                dp!!.paint = mPaint
                mPath!!.moveTo(x, y)
                Xdown = x
                Ydown = y
                drawState = true
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                // The previous point is the control point and the new point is the end point. Move
                // events are repainted by the invalidate after the when.
                mPath!!.quadTo(Xdown, Ydown, x, y)
                Xdown = x
                Ydown = y
                drawState = true
            }

            MotionEvent.ACTION_UP -> {
                mPath!!.lineTo(Xdown, Ydown)
                mCanvas!!.drawPath(mPath!!, mPaint!!)
                // Clearing mPath keeps onDraw from drawing the finished stroke a second time over
                // the bitmap copy.
                mPath = null
                drawState = false
                savePath!!.add(dp)
                invalidate()
            }

            else -> {}
        }
        // 让画面跟着手指移动
        invalidate()
        return true
    }

    fun clear() {
        // This replaces the paint, path, bitmap and stroke list, so strokes drawn before a clear
        // cannot be restored by undo.
        initWedgits()
        invalidate()
    }
    fun undo() {
        // A blank bitmap is made before the size check. The remaining strokes are then replayed
        // oldest first. For example, with three strokes the third is dropped and the first two are
        // redrawn.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(bitmap!!)
        if (savePath != null && savePath!!.size > 0) {
            savePath!!.removeAt(savePath!!.size - 1)
            for (i in savePath!!.indices) {
                mCanvas!!.drawPath(savePath!![i]!!.path!!, savePath!![i]!!.paint!!)
            }
            invalidate()
        }
    }
}
