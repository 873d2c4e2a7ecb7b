// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import androidx.annotation.NonNull;

/**
 * Wraps blankj's SPUtils for one preferences file. The blankj instance is looked up on each call,
 * so a wrapper kept in a long-lived field follows the current Application.
 */
public final class SPUtils {
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /** The default file ("spUtils"). */
    @NonNull
    public static SPUtils getInstance() {
        return new SPUtils(null);
    }

    @NonNull
    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    private com.blankj.utilcode.util.SPUtils sp() {
        XbaseApp.ensure();
        return name == null ? com.blankj.utilcode.util.SPUtils.getInstance() : com.blankj.utilcode.util.SPUtils.getInstance(name);
    }

    public void put(@NonNull String key, String value) {
        sp().put(key, value);
    }

    /** isCommit true writes synchronously with commit() instead of apply(). */
    public void put(@NonNull String key, String value, boolean isCommit) {
        sp().put(key, value, isCommit);
    }

    public void put(@NonNull String key, int value) {
        sp().put(key, value);
    }

    public void put(@NonNull String key, int value, boolean isCommit) {
        sp().put(key, value, isCommit);
    }

    public void put(@NonNull String key, long value) {
        sp().put(key, value);
    }

    public void put(@NonNull String key, long value, boolean isCommit) {
        sp().put(key, value, isCommit);
    }

    public void put(@NonNull String key, float value) {
        sp().put(key, value);
    }

    public void put(@NonNull String key, float value, boolean isCommit) {
        sp().put(key, value, isCommit);
    }

    public void put(@NonNull String key, boolean value) {
        sp().put(key, value);
    }

    public void put(@NonNull String key, boolean value, boolean isCommit) {
        sp().put(key, value, isCommit);
    }

    /** Returns "" when the key is missing. */
    public String getString(@NonNull String key) {
        return sp().getString(key);
    }

    public String getString(@NonNull String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /** Returns -1 when the key is missing. */
    public int getInt(@NonNull String key) {
        return sp().getInt(key);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key) {
        return sp().getLong(key);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public float getFloat(@NonNull String key) {
        return sp().getFloat(key);
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    /** Returns false when the key is missing. */
    public boolean getBoolean(@NonNull String key) {
        return sp().getBoolean(key);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public boolean contains(@NonNull String key) {
        return sp().contains(key);
    }

    public void remove(@NonNull String key) {
        sp().remove(key);
    }

    public void clear() {
        sp().clear();
    }

    public void clear(boolean isCommit) {
        sp().clear(isCommit);
    }
}
