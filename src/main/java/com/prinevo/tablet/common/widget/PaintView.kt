/*
 * A drawing view that stacks three full-size bitmaps: a base layer for flattened history, a layer
 * for strokes kept with undo and redo, and a layer for strokes that fade away. Touches go to
 * PaintPointUtil. Its move callback draws each new segment at once. Its up callback either records
 * the stroke or starts an erase animation for it. Kept strokes are saved to preferences under the
 * package name, user id and question id, and are reloaded on the first onDraw after the question
 * id changes.
 */
package com.prinevo.tablet.common.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.utils.PreferencesUtils
import com.prinevo.tablet.common.widget.bean.PaintPointBean
import com.prinevo.tablet.common.widget.bean.StepRecordBean
import com.prinevo.tablet.common.widget.bean.TrailAnimRecordBean
import com.prinevo.tablet.common.widget.enums.PaintStyle
import com.prinevo.tablet.common.widget.util.PaintPointUtil
import com.prinevo.tablet.common.widget.util.PaintUtil
import com.zjy.xbase.utils.LogUtils
import java.util.UUID

class PaintView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    //开关
    private var isTouchable = true
    //颜色
    private var curColor = Color.BLACK
    //线条宽度
    private var curWidth = 1f
    //笔的样式
    private var curStyle = PaintStyle.NORMAL
    //是否保留痕迹
    private var leaveTrail = true
    /**
     * While true, the next onDraw wipes every layer and reloads the saved strokes for mQuestionId;
     * setQuestionId sets it again only when the id really changes.
     */
    private var isFirst = true
    private var mQuestionId:String = ""
    private var userId:String = ""

    //保留痕迹的FULL笔迹数组
    private var stepRecordList: MutableList<StepRecordBean> = mutableListOf()
    /**
     * Holds strokes taken off by undo, and the last one is redone first; it is emptied whenever a
     * new kept stroke ends, so redo only works right after undo.
     */
    private var deleteRecordList: MutableList<StepRecordBean> = mutableListOf()
    /*-----------------------------------------------------------------------------------------------
    * 画笔
    * ---------------------------------------------------------------------------------------------*/
    private val paint: Paint by lazy { Paint() }
    /**
     * Start size so the bitmaps exist before layout; onSizeChanged swaps them for the view's real
     * size.
     */
    private var bitmapWidth = 1080
    private var bitmapHeight = 1920
    //保存所有保留痕迹
    private val baseCanvas: Canvas by lazy { Canvas(baseBitmap) }
    /**
     * Holds the background colour plus strokes pushed out of the undo history; onDraw paints it
     * first, and undo and redo never erase it.
     */
    private var baseBitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    //保存最新一笔保留痕迹
    private val leaveTrailCanvas: Canvas by lazy { Canvas(leaveTrailBitmap) }
    /**
     * Always equals the replay of stepRecordList plus the live kept stroke; undo, redo and resize
     * wipe it and redraw every record.
     */
    private var leaveTrailBitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    //保存不保留痕迹
    private val unLeaveTrailCanvas: Canvas by lazy { Canvas(unLeaveTrailBitmap) }
    /**
     * Holds strokes drawn while leaveTrail is false; trailAnimPaint later erases them pixel by
     * pixel.
     */
    private var unLeaveTrailBitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    /*-----------------------------------------------------------------------------------------------
    * 动画
    * ---------------------------------------------------------------------------------------------*/
    private val trailAnimRecordList: MutableList<TrailAnimRecordBean> by lazy { mutableListOf() }
    /**
     * CLEAR mode makes every line drawn with this paint punch transparent pixels into the target
     * layer instead of adding colour.
     */
    private val trailAnimPaint: Paint by lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            strokeWidth = 5f
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeMiter = 0f
            isAntiAlias = true
        }

    }
    /*-----------------------------------------------------------------------------------------------
    * 点收集工具类
    * ---------------------------------------------------------------------------------------------*/
    private val paintPointUtil: PaintPointUtil by lazy {
        // The move callback gets only the newest points and draws them onto the layer chosen by
        // leaveTrail; the up callback gets the whole stroke.
        PaintPointUtil(onMoveCallBack = { pointList ->
            //画图层
            drawStepLine(if (leaveTrail) leaveTrailCanvas else unLeaveTrailCanvas, pointList, curColor, curWidth, curStyle)
            invalidate()
        }, onUpCallBack = { allPointList ->
            if (leaveTrail) {
                //保留痕迹
                stepRecordList.add(StepRecordBean(allPointList, curColor, curWidth, curStyle))
                deleteRecordList.clear()
                //绘制到背景canvas上
                if (stepRecordList.size > UNDO_STEP_COUNT) {
                    // With UNDO_STEP_COUNT 20, the 21st kept stroke draws the oldest record onto
                    // baseCanvas and drops it, so it stays on screen but undo can no longer reach
                    // it.
                    stepRecordList[0].let {
                        drawStepLine(baseCanvas, it.pointList, it.paintColor, it.paintWidth, it.paintStyle)
                    }
                    stepRecordList.removeAt(0)
                }
            } else {
                //不保留痕迹
                processTrailAnim(allPointList)
            }
        })
    }

    /**
     * Reads colour, width and leaveTrail from XML; leaveTrail defaults to true when the attribute
     * is absent.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PaintView)
        curColor = array.getColor(R.styleable.PaintView_lineColor, curColor)
        curWidth = array.getDimension(R.styleable.PaintView_lineWidth, curWidth)
        leaveTrail = array.getBoolean(R.styleable.PaintView_leaveTrail, true)
        array.recycle()
        // Pushes the start settings into the shared paint and the point collector's stroke width.
        changePaintSettings(curColor, curWidth, curStyle)
    }

    /*-----------------------------------------------------------------------------------------------
    * 重新建立 Bitmap
    * ---------------------------------------------------------------------------------------------*/
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reCreateBitmap(w, h)
    }

    private fun reCreateBitmap(width: Int, height: Int) {
        // The bitmaps start at 1080x1920; a view of exactly that size keeps them, and baseBitmap
        // then receives the paintView_bg fill from the first clear.
        if (bitmapWidth == width && bitmapHeight == height) return
        bitmapWidth = width
        bitmapHeight = height
        // Old bitmaps are recycled before replacement; flattened strokes are lost on resize, the
        // recorded ones are replayed onto the new trail layer.
        if (!baseBitmap.isRecycled) baseBitmap.recycle()
        baseBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        baseBitmap.eraseColor(resources.getColor(R.color.paintView_bg))
        baseCanvas.setBitmap(baseBitmap)

        if (!leaveTrailBitmap.isRecycled) leaveTrailBitmap.recycle()
        leaveTrailBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        leaveTrailCanvas.setBitmap(leaveTrailBitmap)

        if (!unLeaveTrailBitmap.isRecycled) unLeaveTrailBitmap.recycle() 
        unLeaveTrailBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        unLeaveTrailCanvas.setBitmap(unLeaveTrailBitmap)
        // Only recorded strokes come back; the fading layer and the flattened base start empty at
        // the new size.
        stepRecordList.forEach {
            drawStepLine(leaveTrailCanvas, it.pointList, it.paintColor, it.paintWidth, it.paintStyle)
        }
        invalidate()
    }

    /**
     * Trail animations are cancelled first so none keeps erasing into a layer after it has been
     * wiped; the base layer is reset only when asked, so undo and redo keep the flattened strokes.
     */
    private fun clearBitmap(clearBaseBitmap: Boolean) {
        stopAllTrailAnim()
        if (clearBaseBitmap) baseBitmap.eraseColor(resources.getColor(R.color.paintView_bg))
        leaveTrailBitmap.eraseColor(Color.TRANSPARENT)
        unLeaveTrailBitmap.eraseColor(Color.TRANSPARENT)
        invalidate()
    }
    /*-----------------------------------------------------------------------------------------------
    * 对外的设置和操作
    * ---------------------------------------------------------------------------------------------*/
    fun setLineColor(s: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        curColor = Color.parseColor(s)
        changePaintSettings(curColor, curWidth, curStyle)
    }

    fun setLineWidth(width: Float) {
        curWidth = width
        changePaintSettings(curColor, curWidth, curStyle)
    }

    fun setPenStyle(style: PaintStyle) {
        curStyle = style
        changePaintSettings(curColor, curWidth, curStyle)
    }

    /**
     * Read at each move and at touch up, so a change in the middle of a stroke splits it between
     * layers.
     */
    fun leaveTrace(state:Boolean) {
        this.leaveTrail = state
    }

    fun setUserID(uId:String) {
        this.userId = uId
    }

    /**
     * Returns false with nothing to undo; otherwise it moves the newest record to the redo list,
     * wipes both stroke layers, including the fading strokes, and replays the rest.
     */
    fun undoStep(): Boolean {
        if (stepRecordList.isEmpty()) {
            return false
        }
        clearBitmap(false)
        deleteRecordList.add(stepRecordList[stepRecordList.size-1])
        stepRecordList.removeAt(stepRecordList.size - 1)
        stepRecordList.forEach {
            drawStepLine(leaveTrailCanvas, it.pointList, it.paintColor, it.paintWidth, it.paintStyle)
        }
        invalidate()
        return true
    }
    /**
     * Mirror of undoStep: moves the newest undone record back, wipes the stroke layers and replays
     * every kept record.
     */
    fun redoStep(): Boolean {
        if (deleteRecordList.isEmpty()) {
            return false
        }
        clearBitmap(false)
        stepRecordList.add(deleteRecordList[deleteRecordList.size-1])
        deleteRecordList.removeAt(deleteRecordList.size - 1)
        stepRecordList.forEach {
            drawStepLine(leaveTrailCanvas, it.pointList, it.paintColor, it.paintWidth, it.paintStyle)
        }
        invalidate()
        return true
    }

    /**
     * Only a different id sets isFirst; setting the same id again leaves the current drawing
     * alone.
     */
    fun setQuestionId(questionId:String) {
        if (questionId != mQuestionId) {//不相同，说明切换了另一页，只能清除
            this.isFirst = true
            mQuestionId = questionId
        }
    }

    /**
     * Saves nothing unless both ids are set; with user "u1" and question "q7" the keys are the
     * package name followed by "stepu1q7" and "deleteu1q7".
     */
    fun savePath() {
        LogUtils.e("wzxxxxx savePath questionID:" +mQuestionId +" ~~~"+userId)
        if (!TextUtils.isEmpty(mQuestionId) && !TextUtils.isEmpty(userId)) {
            PreferencesUtils.putList(context.applicationInfo.packageName+ "step"+ userId + mQuestionId, stepRecordList)
            PreferencesUtils.putList(context.applicationInfo.packageName + "delete" + userId +mQuestionId,deleteRecordList)
        }
    }
    /**
     * Needs only a question id; an empty userId still reads the keys built with an empty user
     * part.
     */
    fun reDraw() {
        LogUtils.e("wzxxxxx reDraw questionID:" +mQuestionId +" ~~~"+userId)
        //没有选择题目则返回
        if (TextUtils.isEmpty(mQuestionId)) return
        // Replaces both lists with mutable copies of what is stored, discarding the history in
        // memory.
        stepRecordList = PreferencesUtils.getList(context.applicationInfo.packageName + "step" + userId + mQuestionId, StepRecordBean::class.java).toMutableList()
        deleteRecordList = PreferencesUtils.getList(context.applicationInfo.packageName + "delete" + userId + mQuestionId,StepRecordBean::class.java).toMutableList()
        if (stepRecordList.size > 0) {
            stepRecordList.forEach {
                drawStepLine(leaveTrailCanvas, it.pointList, it.paintColor, it.paintWidth, it.paintStyle)
            }
            invalidate()
        }
    }
    fun setTouchable(touchable: Boolean) {
        this.isTouchable = touchable
    }
    /**
     * Drops undo and redo history and resets all three layers, the base back to paintView_bg.
     */
    fun clear() {
        stepRecordList.clear()
        deleteRecordList.clear()
        clearBitmap(true)
    }
    /**
     * Saving the now empty lists makes a later reDraw for this question come up blank.
     */
    fun clearAll() {
        clear()
        savePath()
    }
    /*-----------------------------------------------------------------------------------------------
    * 触摸，手指轨迹收集
    * ---------------------------------------------------------------------------------------------*/
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true keeps this view receiving the rest of the gesture; returning false passes
        // touches to other views.
        if (isTouchable) {
            paintPointUtil.dispatchTouchEvent(event)
            return true
        }
        return false
    }

    /*-----------------------------------------------------------------------------------------------
    * draw
    * 绘制画笔 -- drawStepLine
    * 改变画笔 -- changePaintSettings
    * ---------------------------------------------------------------------------------------------*/
    private fun drawStepLine(canvas: Canvas,
                             pointList: List<PaintPointBean>,
                             paintColor: Int,
                             paintWidth: Float,
                             paintStyle: PaintStyle) {
        // Resets the shared paint to the record's own colour, width and style, so each replayed
        // stroke keeps its look.
        changePaintSettings(paintColor, paintWidth, paintStyle)
        eachPointList(pointList) { lastPoint, curPoint ->
            when (paintStyle) {
                PaintStyle.NORMAL -> PaintUtil.drawLine(canvas, lastPoint.x, lastPoint.y, curPoint.x, curPoint.y, paint)
                // PEN draws a segment whose width changes with the per-point width; any other
                // style draws nothing.
                PaintStyle.PEN -> PaintUtil.drawLine(canvas, lastPoint.x, lastPoint.y, lastPoint.width, curPoint.x, curPoint.y, curPoint.width, paint)
                else -> {}
            }
        }
    }

    /**
     * PEN fills shapes with FILL, while the other styles stroke lines; the width also goes to
     * PaintPointUtil for later point collection.
     */
    private fun changePaintSettings(newColor: Int, newWidth: Float, newStyle: PaintStyle) {
        paint.color = newColor
        paint.strokeWidth = newWidth
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        if (newStyle == PaintStyle.PEN) {
            paint.style = Paint.Style.FILL
            paint.strokeMiter = 1f
        } else {
            paint.style = Paint.Style.STROKE
            paint.strokeMiter = 0f
        }
        paint.isAntiAlias = true
        paintPointUtil.setStrokeWidth(newWidth)
    }
    /*-----------------------------------------------------------------------------------------------
    * 痕迹消失动画相关
    * ---------------------------------------------------------------------------------------------*/
    private fun processTrailAnim(pointList: List<PaintPointBean>) {
        // Locks the list because animation end callbacks remove entries; runCatching drops any
        // failure, and then no record is added.
        synchronized(trailAnimRecordList) {
            runCatching {
                val (uuid, animator) = startTrailAnim(pointList, curWidth) { endUUid ->
                    trailAnimRecordList.removeAll { it.id == endUUid }
                }
                trailAnimRecordList.add(TrailAnimRecordBean(uuid, animator))
            }
        }
    }

    private fun stopAllTrailAnim() {
        synchronized(trailAnimRecordList) {
            runCatching {
                trailAnimRecordList.toList().forEach { it.animator.cancel() }
                trailAnimRecordList.clear()
            }
        }
    }

    /**
     * Animates an index from 0 to the last point over 250 ms and erases the segments reached since
     * the last frame, 2.5 px wider than the stroke so the anti-aliased edges go too. With 10
     * points, a frame at value 4 after one at 2 erases points 2 to 4.
     */
    private fun startTrailAnim(pointList: List<PaintPointBean>, strokeWidth: Float, endCallBack: (endUUid: String) -> Unit): Pair<String, ValueAnimator> {
        val uuid = UUID.randomUUID().toString()
        var lastPos = 0
        val animator = ValueAnimator.ofInt(0, pointList.size - 1).setDuration(TRAIL_ANIM_DURATION)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            trailAnimPaint.strokeWidth = strokeWidth + 2.5f
            eachPointList(pointList.subList(lastPos, value + 1)) { lastPoint, curPoint ->
                PaintUtil.drawLine(unLeaveTrailCanvas, lastPoint.x, lastPoint.y, curPoint.x, curPoint.y, trailAnimPaint)
            }
            invalidate()
            // The next frame starts at this index, so both frames share a point and the erased
            // path has no gaps.
            lastPos = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // A cancel ends here too, removing the record; stopAllTrailAnim cancels over a copy of
            // the list and then clears it itself.
            override fun onAnimationEnd(animation: Animator) { endCallBack(uuid) }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        return Pair(uuid, animator)
    }
    /*-----------------------------------------------------------------------------------------------
    * 通用方法
    * ---------------------------------------------------------------------------------------------*/
    private fun eachPointList(pointList: List<PaintPointBean>,  callBack: (lastPoint: PaintPointBean, curPoint: PaintPointBean) -> Unit) {
        if (pointList.isEmpty()) return
        var lastPoint: PaintPointBean = pointList[0]
        (1 until pointList.size).forEach { index ->
            val curPoint = pointList[index]
            if (lastPoint.x != curPoint.x || lastPoint.y != curPoint.y) callBack(lastPoint, curPoint)
            lastPoint = curPoint
        }
    }
    /*-----------------------------------------------------------------------------------------------
    * clear
    * ---------------------------------------------------------------------------------------------*/

    override fun onDraw(canvas: Canvas) {
        // Order matters: base, then kept strokes, then fading strokes on top.
        super.onDraw(canvas)
        canvas.drawBitmap(baseBitmap, 0f, 0f, null)
        canvas.drawBitmap(leaveTrailBitmap, 0f, 0f, null)
        canvas.drawBitmap(unLeaveTrailBitmap, 0f, 0f, null)
        if(isFirst) {//第一次进来清空页面,然后判断是否需要重绘
            // Wipes every layer and reloads the saved strokes for the current question; reDraw
            // calls invalidate only when there are strokes to show.
            clear()
            reDraw()
            isFirst = false
        }
    }

    /**
     * Timing for the fade and the cap on the undo history; strokes past the cap are flattened onto
     * the base layer.
     */
    companion object {
        //消失痕迹动画时长
        private const val TRAIL_ANIM_DURATION = 250L
        //保留痕迹历史最大步数
        private const val UNDO_STEP_COUNT = 20
    }
}
