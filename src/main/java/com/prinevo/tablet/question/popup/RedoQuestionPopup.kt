/*
 * A centered dialog that offers two choices about redoing a question. Each tap calls the matching
 * listener method and then dismisses the dialog, so the caller does not close it.
 */
package com.prinevo.tablet.question.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.question.R

class RedoQuestionPopup(context: Context, private val onItemClickListener: OnItemClickListener) :
    CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_redo_question

    /**
     * Resolved on first use, which happens in onCreate after super.onCreate().
     */
    private val tvRedo by lazy {
        findViewById<TextView>(R.id.tv_redo)
    }

    private val tvNoRedo by lazy {
        findViewById<TextView>(R.id.tv_no_redo)
    }

    override fun onCreate() {
        super.onCreate()
        // The listener runs before dismiss, so the dialog is still attached while the callback
        // executes.
        tvRedo.setOnClickListener {
            onItemClickListener.onRedoItemClick()
            dismiss()
        }
        tvNoRedo.setOnClickListener {
            onItemClickListener.onNoRedoItemClick()
            dismiss()
        }
    }

    interface OnItemClickListener {
        fun onRedoItemClick()
        fun onNoRedoItemClick()
    }
}
