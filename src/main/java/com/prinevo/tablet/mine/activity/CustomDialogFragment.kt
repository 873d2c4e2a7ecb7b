/*
 * A centered XPopup dialog that shows the permission_custom_dialog layout and dismisses itself
 * when either the bt_close view or the iv_dialog_close container is tapped.
 */
package com.prinevo.tablet.mine.activity

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.prinevo.tablet.common.R

class CustomDialogFragment(context: Context) : CenterPopupView(context) {
    private lateinit var confirmButton: TextView
    private lateinit var dialogClose: RelativeLayout
    private val backIcon by lazy { findViewById<ImageView>(R.id.iv_back) }

    override fun getImplLayoutId(): Int {
        return R.layout.permission_custom_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // These lateinit fields are assigned only here, so reading them before onCreate runs
        // throws UninitializedPropertyAccessException.
        confirmButton = findViewById(R.id.bt_close)
        dialogClose = findViewById(R.id.iv_dialog_close)
        confirmButton.setOnClickListener { dismiss() }
        dialogClose.setOnClickListener { dismiss() }
    }
}
