/*
 * Turns a stream of touch events into a list of points, each carrying a stroke width that shrinks
 * as the finger moves faster. A down event clears the list and seeds it with the configured width.
 * Each move turns the distance from the previous point into a speed, blends it with the previous
 * speed, and derives the new width from that. An up event appends a zero-width point. After every
 * move and up, the callbacks receive a deep copy of the list, so receivers never share the
 * internal list. setStrokeWidth must run before the down event, because onDown copies the width
 * then.
 */
package com.prinevo.tablet.common.widget.util

import android.view.MotionEvent
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.prinevo.tablet.common.widget.bean.PaintPointBean
import kotlin.math.hypot
import kotlin.math.ln

class PaintPointUtil(
    private val onMoveCallBack: ((MutableList<PaintPointBean>) -> Unit),
    private val onUpCallBack: ((MutableList<PaintPointBean>) -> Unit)
) {
    private val mPointList by lazy { mutableListOf<PaintPointBean>() }
    private var mLastPoint = PaintPointBean()
    private var mStrokeWidth = 0F
    private var mLastWidth = 0F
    private var mLastVel = 0F
    private val gson by lazy { GsonFactory.getSingletonGson() }
    companion object {

        private const val DIS_VEL_CAL_FACTOR = 0.008f                               //距离换算速度的倍率
    }

    fun setStrokeWidth(width: Float) {
        this.mStrokeWidth = width
    }


    fun dispatchTouchEvent(e: MotionEvent) {
        // Works on a private copy of the event and recycles it at the end, leaving the caller's
        // event untouched.
        val event = MotionEvent.obtain(e)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onDown(createPointBean(event))
            }
            MotionEvent.ACTION_UP -> {
                onUp(createPointBean(event))
            }
            MotionEvent.ACTION_MOVE -> {
                onMove(createPointBean(event))
            }
        }
        event.recycle()
    }

    /**
     * Only the first pointer's coordinates are read. The width starts at zero and is filled in by
     * the handler.
     */
    private fun createPointBean(event: MotionEvent) =
        PaintPointBean(event.getX(0), event.getY(0), 0f)

    private fun onDown(pointBean: PaintPointBean) {
        mPointList.clear()
        mLastWidth = mStrokeWidth
        pointBean.width = mLastWidth
        mLastVel = 0F

        //保存
        mPointList.add(pointBean)
        mLastPoint = pointBean
    }

    private fun onMove(pointBean: PaintPointBean) {
        val dX = pointBean.x - mLastPoint.x
        val dY = pointBean.y - mLastPoint.y
        //计算速度
        val curVel = hypot(dX.toDouble(), dY.toDouble()).toFloat() * DIS_VEL_CAL_FACTOR
        //计算速度得到新的画笔宽度
        mLastWidth = calcNewWidth(curVel, mLastVel, 1.7f)
        //设置宽度
        pointBean.width = mLastWidth
        mLastVel = curVel

        //保存
        mPointList.add(pointBean)
        mLastPoint = pointBean
        onMoveCallBack.invoke(clonePointList(mPointList))
    }
    private fun calcNewWidth(curVel: Float, lastVel: Float, limitVal: Float): Float {
        // The speed is smoothed 60/40 with the previous speed, and the width decays exponentially
        // with it. For example, curVel 1 and lastVel 0 give 0.6 × ln(3.4) ≈ 0.734. Then
        // exp(-0.734) ≈ 0.48, so the width is about 48% of mStrokeWidth. A speed of zero keeps the
        // full width.
        val resultVel = (curVel * 0.6 + lastVel * 0.4)
        val calcVel = -resultVel * ln(limitVal * 2F)
        return (mStrokeWidth * Math.exp(calcVel)).toFloat()
    }

    private fun onUp(pointBean: PaintPointBean) {
        // Ending on width 0 lets the stroke taper off. Speed and width state are not updated here,
        // since the next down resets them.
        pointBean.width = 0F
        mPointList.add(pointBean)
        onUpCallBack.invoke(clonePointList(mPointList))
    }

    /**
     * The copy is made by a Gson round trip (to JSON and back), so every PaintPointBean in the
     * result is a new object.
     */
    private fun clonePointList(data : MutableList<PaintPointBean>): MutableList<PaintPointBean> {
        val json=gson.toJson(data)
        return gson.fromJson(json,object: TypeToken<MutableList<PaintPointBean>>(){}.type)
    }
}
