// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * A centred title, content and cancel/confirm buttons. With a bindLayoutId the views are the ones
 * with ids tv_title, tv_content, tv_cancel and tv_confirm in that layout, looked up by name at run
 * time; with 0 a plain layout is built in code. An empty title or content hides its view; empty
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
        return bindLayoutId;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(c);
        tvContent = new TextView(c);
        tvCancel = new TextView(c);
        tvConfirm = new TextView(c);
        tvCancel.setText(android.R.string.cancel);
        tvConfirm.setText(android.R.string.ok);
        box.addView(tvTitle);
        box.addView(tvContent);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        tvCancel.setPadding(pad, pad, pad, 0);
        tvConfirm.setPadding(pad, pad, 0, 0);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        return box;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId != 0) {
            tvTitle = find("tv_title");
            tvContent = find("tv_content");
            tvCancel = find("tv_cancel");
            tvConfirm = find("tv_confirm");
        }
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

    /** The TextView whose id is named name, by resource lookup or else by walking the content. */
    @Nullable
    private TextView find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id != 0 ? findViewById(id) : null;
        if (v == null) v = findByEntryName(getPopupImplView(), name);
        return v instanceof TextView ? (TextView) v : null;
    }

    @Nullable
    private View findByEntryName(@Nullable View v, String name) {
        if (v == null) return null;
        if (v.getId() != View.NO_ID) {
            try {
                if (name.equals(getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Resources.NotFoundException ignored) {
                // A generated id has no name.
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByEntryName(g.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
