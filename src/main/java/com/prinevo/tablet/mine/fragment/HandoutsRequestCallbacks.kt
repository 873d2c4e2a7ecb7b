package com.prinevo.tablet.mine.fragment

import com.hjq.toast.ToastUtils
import com.prinevo.tablet.mine.bean.HandoutsListForPopupBean

/** The course handouts request of ClassCourseListFragment: loading shows the page's dialog. */
fun handoutsRequestOnLoadingCallback(fragment: ClassCourseListFragment): () -> Unit = { fragment.showLoadingDialog() }

/** The handouts arrive in the download dialog, whose preview and share go to the class page. */
fun handoutsRequestOnSuccessCallback(fragment: ClassCourseListFragment): (HandoutsListForPopupBean) -> Unit = {
    HandoutsDownloadDialog(fragment.requireActivity(), HandoutsDownloadOneCallback(fragment), HandoutsDownloadTwoCallback(fragment))
        .showDialog(it)
}

/** A refused request shows its message. */
fun handoutsRequestOnErrorCallback(fragment: ClassCourseListFragment): (Any?) -> Unit = {
    fragment.hideLoadingDialog()
    (it as? String)?.let(ToastUtils::show)
}
