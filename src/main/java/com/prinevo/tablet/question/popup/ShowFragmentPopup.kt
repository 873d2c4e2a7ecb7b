package com.prinevo.tablet.question.popup

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lxj.xpopup.core.BasePopupView
import com.prinevo.tablet.question.fragment.AnswerReportFragment

/**
 * A popup that shows one page of the question tab, chosen by type: "TYPE_ANSWER_REPORT_FRAGMENT"
 * is the answer report.
 */
class ShowFragmentPopup(context: Context, private val type: String, fm: FragmentManager) :
    BasePopupView(context) {

    /** The popup lies over the activity's content, outside the page whose manager is handed in: the activity's finds its container. */
    private val activityFragmentManager get() = (context as FragmentActivity).supportFragmentManager

    /**
     * Created once, so onShow and onDismiss use the same generated id. That id is how the
     * activity's manager finds this container.
     */
    private val container by lazy { FrameLayout(context).apply { id = View.generateViewId() } }

    override fun createImplView(): View = container

    override fun onShow() {
        super.onShow()
        if (type == "TYPE_ANSWER_REPORT_FRAGMENT") {
            // replace, not add: showing the popup again does not stack a second report.
            activityFragmentManager.beginTransaction().replace(container.id, AnswerReportFragment()).commitAllowingStateLoss()
        }
    }

    override fun onDismiss() {
        // The fragment is removed before the container goes away, so it does not linger in the
        // activity's manager.
        activityFragmentManager.findFragmentById(container.id)?.let { activityFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        super.onDismiss()
    }
}
