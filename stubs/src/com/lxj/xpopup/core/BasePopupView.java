// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup drawn as a full-screen layer over the activity's content view (android.R.id.content of
 * the Activity found from the context). The layer dims the screen when hasShadowBg is set, and a tap
 * on it outside the content dismisses the popup when isDismissOnTouchOutside is set. The content is
 * created on the first show(): the layout from getImplLayoutId() is inflated (or createImplView()
 * used when that is 0), then onCreate() runs, then the callback's onCreated. show() and dismiss()
 * work synchronously on the main thread and are posted there from other threads.
 */
public class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    @NonNull
    public PopupInfo popupInfo = new PopupInfo();
    @Nullable
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    /**
     * The back key, while showing and focus is in the popup (show() takes it), goes first to the
     * callback's onBackPressed, then dismisses when isDismissOnBackPressed is set; it never reaches
     * the activity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !showing) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            XPopupCallback cb = popupInfo.xPopupCallback;
            boolean consumed = cb != null && cb.onBackPressed(this);
            if (!consumed && popupInfo.isDismissOnBackPressed) dismiss();
        }
        return true;
    }

    /** Layout of the popup's content; 0 means createImplView() builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, used when getImplLayoutId() is 0. */
    @Nullable
    protected View createImplView() {
        return null;
    }

    /** Runs once, after the content exists, so findViewById works here. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Where the content sits in the layer: from popupPosition, centred when none is set. */
    protected int getContentGravity() {
        PopupPosition p = popupInfo.popupPosition;
        if (p == null) return Gravity.CENTER;
        switch (p) {
            case Left:
                return Gravity.START | Gravity.CENTER_VERTICAL;
            case Right:
                return Gravity.END | Gravity.CENTER_VERTICAL;
            case Top:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            default:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    /** The content view, once created by the first show(). */
    @Nullable
    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    /** Does nothing when already showing, or when no live Activity is found from the context. */
    @NonNull
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return this;
        if (!created) {
            created = true;
            createContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        if (implView != null) {
            LayoutParams lp = (LayoutParams) implView.getLayoutParams();
            lp.gravity = getContentGravity();
            implView.setLayoutParams(lp);
        }
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        // The layer appears at once with no animation, and onShow runs straight after; XPopup
        // animates it in and calls onShow when that ends.
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /** Removes the layer; does nothing when not showing. */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) return;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        showing = false;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) onDestroy();
    }

    /** Dismisses, then runs after. */
    public void dismissWith(@Nullable Runnable after) {
        // Here after runs at once, right after dismiss(); XPopup runs it only once the dismiss
        // animation has ended.
        dismiss();
        if (after != null) after.run();
    }

    /** Runs after a dismiss when isDestroyOnDismiss is set. */
    protected void onDestroy() {
    }

    private void createContent() {
        int layoutId = getImplLayoutId();
        View v = layoutId != 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, false) : createImplView();
        if (v == null) return;
        ViewGroup.LayoutParams given = v.getLayoutParams();
        LayoutParams lp = given instanceof LayoutParams ? (LayoutParams) given
                : given != null ? new LayoutParams(given)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps on the content must not reach the layer, which would take them as outside taps.
        v.setClickable(true);
        addView(v, lp);
        implView = v;
    }

    /** Keeps the content within maxWidth and maxHeight. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View c = implView;
        if (c == null) return;
        int w = c.getMeasuredWidth();
        int h = c.getMeasuredHeight();
        int maxW = popupInfo.maxWidth;
        int maxH = popupInfo.maxHeight;
        if ((maxW > 0 && w > maxW) || (maxH > 0 && h > maxH)) {
            c.measure(MeasureSpec.makeMeasureSpec(maxW > 0 ? Math.min(w, maxW) : w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxH > 0 ? Math.min(h, maxH) : h, MeasureSpec.EXACTLY));
        }
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
