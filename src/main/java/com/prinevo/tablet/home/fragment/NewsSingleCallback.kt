/*
 * Runs when the single-news request answers. The loading dialog is hidden first. Then, if the
 * fragment is still attached, a centred confirm popup shows the item's title and the response's
 * HTML content.
 */
package com.prinevo.tablet.home.fragment

import androidx.core.text.HtmlCompat
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.common.model.NewsSingleModel
import com.prinevo.tablet.common.utils.CommonUtil

/**
 * Shows the news item the home loaded: its title and text in a popup.
 */
class NewsSingleCallback(private val fragment: NewHomeFragment, private val item: NewsListModel.Data) : (NewsSingleModel) -> Unit {
    override fun invoke(model: NewsSingleModel) {
        fragment.hideLoadingDialog()
        // The check comes after hiding the dialog, so a detached fragment still loses its spinner
        // but opens no popup.
        if (!fragment.isAdded) return
        CommonUtil.processXPopupBuilder(fragment.getDialogUtil().builder).asConfirm(
            item.title,
            HtmlCompat.fromHtml(model.data.content, HtmlCompat.FROM_HTML_MODE_COMPACT),
            "",
            "关闭",
            null,
            null,
            true,
            com.prinevo.tablet.common.R.layout.popup_center_confirm
        ).show()
    }
}
