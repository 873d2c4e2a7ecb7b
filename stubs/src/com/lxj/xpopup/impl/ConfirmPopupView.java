// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A centred title, content and cancel/confirm buttons: the views with ids tv_title, tv_content,
 * tv_cancel and tv_confirm in the bound layout, looked up by name at run time. An empty title or content hides its view; empty
 * button texts keep the layout's texts. Confirm calls OnConfirmListener.onConfirm() and cancel
 * calls OnCancelListener.onCancel(); either then dismisses the popup.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    @Nullable
    private CharSequence title, content, cancelText, confirmText;
    @Nullable
    private OnConfirmListener confirmListener;
    @Nullable
    private OnCancelListener cancelListener;
    private boolean isHideCancel;
    @Nullable
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public void setTitleContent(@Nullable CharSequence title, @Nullable CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public void setCancelText(@Nullable CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(@Nullable CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(@Nullable OnConfirmListener confirmListener, @Nullable OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setHideCancel(boolean hideCancel) {
        isHideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        // A bindLayoutId of 0 gives no content in this stub, since createImplView() is not
        // overridden; XPopup falls back to its own confirm layout.
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = find("tv_title");
        tvContent = find("tv_content");
        tvCancel = find("tv_cancel");
        tvConfirm = find("tv_confirm");
        bindText(tvTitle, title, true);
        bindText(tvContent, content, true);
        bindText(tvCancel, cancelText, false);
        bindText(tvConfirm, confirmText, false);
        if (tvCancel != null) {
            if (isHideCancel) tvCancel.setVisibility(View.GONE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            });
        }
    }

    private static void bindText(@Nullable TextView tv, @Nullable CharSequence text, boolean hideWhenEmpty) {
        if (tv == null) return;
        if (!TextUtils.isEmpty(text)) tv.setText(text);
        else if (hideWhenEmpty) tv.setVisibility(View.GONE);
    }

    /** The TextView of the bound layout whose id is named name (the stand-in has no R of its own). */
    @Nullable
    private TextView find(String name) {
        View v = findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
        return v instanceof TextView ? (TextView) v : null;
    }
}
