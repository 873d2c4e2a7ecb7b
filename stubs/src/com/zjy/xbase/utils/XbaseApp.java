// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Hands the running Application to blankj's Utils before a delegated call. No ContentProvider
 * runs under Robolectric, and each test has a new Application, so the current one is read from
 * ActivityThread.currentApplication() and passed to Utils.init whenever it changes. blankj's SPUtils
 * cache is cleared at that point, because its entries hold the previous Application's preferences.
 */
final class XbaseApp {
    private static Application last;
    private static Method current;

    private XbaseApp() {
    }

    static void ensure() {
        Application app = currentApplication();
        if (app == null || app == last) return;
        synchronized (XbaseApp.class) {
            if (app == last) return;
            clearSpCache();
            com.blankj.utilcode.util.Utils.init(app);
            last = app;
        }
    }

    private static Application currentApplication() {
        try {
            if (current == null) current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) current.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    private static void clearSpCache() {
        try {
            Field f = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (Throwable ignored) {
            // Not fatal: the cached instances keep working on the old preferences.
        }
    }
}
