// Stand-in for TitleBar (com.hjq.bar), not served on Maven Central: only the members this app calls.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bar with a "<" back text on the left, a centred title and an empty right text. A title given
 * in a layout as app:title (text or string resource) is shown.
 */
public class TitleBar extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    @Nullable
    private OnTitleBarListener listener;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A "<" text takes the place of the library's back-arrow icon.
        leftView = addText("<", Gravity.START | Gravity.CENTER_VERTICAL, pad);
        titleView = addText("", Gravity.CENTER, pad);
        rightView = addText("", Gravity.END | Gravity.CENTER_VERTICAL, pad);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
        // Only app:title is read here; the library's other attributes, such as left and right
        // texts and icons, are ignored.
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(APP_NS, "title", 0);
            setTitle(res != 0 ? context.getText(res) : attrs.getAttributeValue(APP_NS, "title"));
        }
    }

    private TextView addText(CharSequence text, int gravity, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setPadding(pad, pad, pad, pad);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @NonNull
    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setOnTitleBarListener(@Nullable OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
