// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(data);
    }
}
