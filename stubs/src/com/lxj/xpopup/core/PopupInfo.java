// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The settings a Builder collects for one popup. */
public class PopupInfo implements Cloneable {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDestroyOnDismiss;
    /** 0 means no limit. */
    public int maxWidth;
    public int maxHeight;
    public boolean hasNavigationBar = true;
    public boolean hasStatusBar = true;
    /** Dims the screen behind the popup. */
    public boolean hasShadowBg = true;
    public boolean enableDrag = true;
    @Nullable
    public View atView;
    /** null: the popup's own placement (centred). */
    @Nullable
    public PopupPosition popupPosition;
    public int navigationBarColor;
    @Nullable
    public XPopupCallback xPopupCallback;

    @NonNull
    public PopupInfo copy() {
        try {
            return (PopupInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
