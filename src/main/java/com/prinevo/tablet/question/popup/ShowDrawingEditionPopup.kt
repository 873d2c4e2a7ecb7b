/*
 * A full-screen drawing popup bound to one user and the current question. While created, it
 * listens on EventBus so that question-change events re-point the PaintView to the new question.
 * The icons undo, redo or clear strokes. Every dismissal saves the drawn paths before teardown.
 * The bus registration lives from onCreate to onDestroy.
 */
package com.prinevo.tablet.question.popup

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.impl.FullScreenPopupView
import com.prinevo.tablet.common.bean.QuestionPagerEventBean
import com.prinevo.tablet.common.widget.PaintView
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.viewmodel.DoExerciseFragmentVM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShowDrawingEditionPopup(
    context: Context,
    private val userId: String,
    private val doExerciseFragmentVM: DoExerciseFragmentVM
) : FullScreenPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_drawing_edit

    private val ivClose by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }
    private val ivUndo by lazy {
        findViewById<ImageView>(R.id.iv_undo)
    }
    private val ivNext by lazy {
        findViewById<ImageView>(R.id.iv_next)
    }
    private val ivDelete by lazy {
        findViewById<ImageView>(R.id.iv_delete)
    }
    private val paintView by lazy {
        findViewById<PaintView>(R.id.paintView)
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        paintView.setUserID(userId)
        // This is only the starting question; later QuestionPagerEventBean events replace it.
        paintView.setQuestionId(doExerciseFragmentVM.questionID)
        ivClose.setOnClickListener {
            // The completion callback is empty because saving already happens in onDismiss.
            dismissWith {

            }
        }
        ivUndo.setOnClickListener {
            paintView.undoStep()
        }
        ivNext.setOnClickListener {
            paintView.redoStep()
        }
        ivDelete.setOnClickListener {
            paintView.clearAll()
        }
    }

    override fun onDismiss() {
        // Called before super.onDismiss(), so the paths are saved whether the popup closes from
        // the icon or any other route.
        paintView.savePath()
        super.onDismiss()
    }

    override fun beforeShow() {
        super.beforeShow()
    }

    override fun onDestroy() {
        // Unregistering stops further events from reaching the PaintView after the popup is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because the handler updates a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: QuestionPagerEventBean) {
        paintView.setQuestionId(bean.questionID)
    }


}
