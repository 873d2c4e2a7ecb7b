// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * A title over one row per text, at the bottom of the screen; a tap on a row dismisses the popup
 * and hands its position and text to the OnSelectListener.
 */
public class BottomListPopupView extends BasePopupView {
    @Nullable
    private final CharSequence title;
    @NonNull
    private final String[] data;
    @Nullable
    private final OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context, @Nullable CharSequence title, @NonNull String[] data,
                               @Nullable OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected View createImplView() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) list.addView(row(title));
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = row(data[i]);
            row.setOnClickListener(v -> {
                dismiss();
                if (selectListener != null) selectListener.onSelect(position, data[position]);
            });
            list.addView(row);
        }
        return list;
    }

    private TextView row(CharSequence text) {
        TextView tv = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(text);
        return tv;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
