package com.prinevo.tablet.question.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.prinevo.tablet.common.model.SubmitSingleModel
import com.prinevo.tablet.question.viewmodel.NewQuestionVM
import com.prinevo.tablet.question.viewmodel.QuestionVM
import com.alipay.sdk.app.PayTask
import com.zjy.xbase.utils.ThreadUtils

/** Remembers on the home's view model whether the answer report popup is up, so it comes back with the page. */
internal class AnswerReportPopupCallback(private val fragment: Fragment) : SimpleCallback() {
    override fun onShow(popupView: BasePopupView) = setShown(true)

    override fun onDismiss(popupView: BasePopupView) = setShown(false)

    /**
     * Uses the activity scope so the flag outlives this fragment's view. Any fragment other than
     * QuestionFragment is taken as the new home.
     */
    private fun setShown(shown: Boolean) {
        val provider = ViewModelProvider(fragment.requireActivity())
        if (fragment is QuestionFragment) provider[QuestionVM::class.java].popupIsShow = shown
        else provider[NewQuestionVM::class.java].popupIsShow = shown
    }
}

/** A chapter's sections arrived: the chapter opens with them. */
internal class SubCategorySelectCallback(private val fragment: QuestionFragment) : (String) -> Unit {
    override fun invoke(categoryId: String) {
        fragment.hideLoadingDialog()
        // The loading dialog is hidden even when the map has no entry for the id; in that case the
        // chapter does not open.
        fragment.questionVM.questionSubCategoryMap[categoryId]?.let { fragment.openAndCloseChapter(categoryId, it) }
    }
}

/** A chapter without sections. */
internal object SubCategorySelectErrorCallback : () -> Unit {
    override fun invoke() = ToastUtils.show("当前章节下暂无数据")
}

/** A chapter that lost its sections while being refreshed stays as it was. */
internal object UpdateSectionErrorCallback : () -> Unit {
    override fun invoke() {}
}

/** Pays an order with Alipay off the main thread and tells the result. */
internal class AliPayTask(private val fragment: QuestionFragment, private val model: SubmitSingleModel) :
    ThreadUtils.SimpleTask<Map<String, String>>() {
    /**
     * payV2 blocks until the payment UI returns, which is why it runs here and not on the main
     * thread.
     */
    override fun doInBackground(): Map<String, String> = PayTask(fragment.requireActivity()).payV2(model.data.orderInfo, true)

    override fun onSuccess(result: Map<String, String>?) {
        // Only resultStatus "9000" counts as paid. Any other code, or a null result, shows "not
        // finished".
        ToastUtils.show(if (result?.get("resultStatus") == "9000") "支付成功" else "支付未完成")
    }
}
