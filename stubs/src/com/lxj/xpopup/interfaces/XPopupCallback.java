// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Lifecycle callbacks of one popup, all on the main thread. */
public interface XPopupCallback {
    /** Once, after the popup's content was created and its onCreate ran. */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Return true to consume the back key; otherwise the popup follows dismissOnBackPressed. */
    boolean onBackPressed(BasePopupView popupView);
}
