// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public final class XPopup {
    private XPopup() {
    }

    /**
     * Collects settings, then as...() creates or takes a popup and gives it a copy of the settings
     * made so far. Nothing is shown until the popup's show().
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.isDismissOnBackPressed = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        /** In pixels; 0 means no limit. */
        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.maxHeight = maxHeight;
            return this;
        }

        public Builder hasNavigationBar(boolean value) {
            info.hasNavigationBar = value;
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            info.hasStatusBar = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        /**
         * Stored only: these stubs never read it, while XPopup lets drag gestures move and close
         * the popup.
         */
        public Builder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        /**
         * Nothing in this stub reads atView, so the popup is not placed next to the view as it is
         * in XPopup.
         */
        public Builder atView(@Nullable View view) {
            info.atView = view;
            return this;
        }

        public Builder popupPosition(@Nullable PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder navigationBarColor(int color) {
            info.navigationBarColor = color;
            return this;
        }

        public Builder setPopupCallback(@Nullable XPopupCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        @NonNull
        public BasePopupView asCustom(@NonNull BasePopupView popupView) {
            popupView.popupInfo = info.copy();
            return popupView;
        }

        /**
         * confirmListener runs on the confirm button (confirmBtnText), cancelListener on the cancel
         * button (cancelBtnText); isHideCancel hides the cancel button.
         */
        @NonNull
        public ConfirmPopupView asConfirm(@Nullable CharSequence title, @Nullable CharSequence content,
                                          @Nullable CharSequence cancelBtnText, @Nullable CharSequence confirmBtnText,
                                          @Nullable OnConfirmListener confirmListener, @Nullable OnCancelListener cancelListener,
                                          boolean isHideCancel, int bindLayoutId) {
            // With bindLayoutId 0 this stub shows no content, because ConfirmPopupView builds no
            // view of its own; XPopup uses its built-in confirm layout instead.
            ConfirmPopupView popup = new ConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content);
            popup.setCancelText(cancelBtnText);
            popup.setConfirmText(confirmBtnText);
            popup.setListener(confirmListener, cancelListener);
            popup.setHideCancel(isHideCancel);
            asCustom(popup);
            return popup;
        }

        @NonNull
        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            asCustom(popup);
            return popup;
        }
    
        @NonNull
        public BottomListPopupView asBottomList(@Nullable CharSequence title, @NonNull String[] data, @Nullable OnSelectListener selectListener) {
            BottomListPopupView popup = new BottomListPopupView(context, title, data, selectListener);
            asCustom(popup);
            return popup;
        }

        /** The same choice list, shown in the middle. */
        @NonNull
        public BottomListPopupView asCenterList(@Nullable CharSequence title, @NonNull String[] data, @Nullable OnSelectListener selectListener) {
            // XPopup's asCenterList gives a centred list popup, but this stub returns a
            // BottomListPopupView, so the list sits at the bottom of the screen.
            return asBottomList(title, data, selectListener);
        }

        @NonNull
        public InputConfirmPopupView asInputConfirm(@Nullable CharSequence title, @Nullable CharSequence content,
                                                    @Nullable CharSequence inputContent, @Nullable CharSequence hint,
                                                    @Nullable OnInputConfirmListener confirmListener, @Nullable OnCancelListener cancelListener,
                                                    int bindLayoutId) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, bindLayoutId);
            popup.setTitleContent(title, content);
            popup.setListener(null, cancelListener);
            popup.setInput(inputContent, hint, confirmListener);
            asCustom(popup);
            return popup;
        }
    }
}
