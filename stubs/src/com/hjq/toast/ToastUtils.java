// Stand-in for Toaster (com.hjq.toast), not served on Maven Central: only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Shows plain android.widget.Toast messages with the Application given to init. */
public final class ToastUtils {
    private static Application sApp;

    private ToastUtils() {
    }

    public static void init(@NonNull Application application) {
        sApp = application;
    }

    /** Empty or null text is ignored, as is any call before init. Safe from any thread. */
    public static void show(@Nullable CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(@Nullable CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(@Nullable CharSequence text, int duration) {
        final Application app = sApp;
        if (app == null || TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, duration).show());
        }
    }
}
