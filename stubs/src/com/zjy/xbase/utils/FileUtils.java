// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createOrExistsDir(String dirPath) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(dirPath);
    }

    public static boolean copy(String srcPath, String destPath) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.FileUtils.copy(srcPath, destPath);
    }

    public static String getFileName(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileName(filePath);
    }

    public static String getFileExtension(String filePath) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(filePath);
    }
}
