/*
 * Shows a course's handouts in a centred popup, one row per handout with its name and the 预览 and
 * 分享 texts. The handouts of all entries in the bean's model are flattened into a single list. A
 * tap on either text calls the matching callback given by the caller, but only when the course's
 * status is not 0.
 */
package com.prinevo.tablet.mine.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.mine.bean.HandoutsListForPopupBean

/**
 * A course's handouts, each with its preview and share; a course not bought may do neither.
 */
class HandoutsDownloadDialog(
    private val activity: FragmentActivity,
    private val preview: (CourseClassModel.Data.HandoutsList) -> Unit,
    private val share: (CourseClassModel.Data.HandoutsList) -> Unit
) {
    fun showDialog(bean: HandoutsListForPopupBean) {
        // The popup is destroyed on dismiss, so each showDialog call builds a fresh one.
        CommonUtil.processXPopupBuilder(XPopup.Builder(activity)).isDestroyOnDismiss(true)
            .asCustom(object : CenterPopupView(activity) {
                override fun createImplView(): View = LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    bean.model.data.flatMap { it.listhandouts }.forEach { handout ->
                        addView(LinearLayout(activity).apply {
                            addView(TextView(activity).apply { text = handout.handoutsName })
                            addView(TextView(activity).apply { text = "预览"; setOnClickListener { choose(handout, preview) } })
                            addView(TextView(activity).apply { text = "分享"; setOnClickListener { choose(handout, share) } })
                        })
                    }
                }

                private fun choose(handout: CourseClassModel.Data.HandoutsList, action: (CourseClassModel.Data.HandoutsList) -> Unit) {
                    // Status 0 only shows the buy-first toast; otherwise the popup closes first
                    // and the callback runs after the dismiss.
                    if (bean.courseStatus == 0) ToastUtils.show("您当前暂时无法预览和下载，请先购买课程") else dismissWith { action(handout) }
                }
            }).show()
    }
}
