// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * A confirm popup with an input: the EditText with id et_input of the bound layout starts with
 * inputContent and shows hint; confirm hands its text to the OnInputConfirmListener and dismisses.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    @Nullable
    private CharSequence inputContent, hint;
    @Nullable
    private OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setInput(@Nullable CharSequence inputContent, @Nullable CharSequence hint, @Nullable OnInputConfirmListener listener) {
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputConfirmListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et = findViewById(getResources().getIdentifier("et_input", "id", getContext().getPackageName()));
        et.setText(inputContent);
        et.setHint(hint);
        View confirm = findViewById(getResources().getIdentifier("tv_confirm", "id", getContext().getPackageName()));
        confirm.setOnClickListener(v -> {
            if (inputConfirmListener != null) inputConfirmListener.onConfirm(et.getText().toString());
            dismiss();
        });
    }
}
