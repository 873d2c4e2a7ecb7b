package com.prinevo.tablet.common.utils

import java.io.File

object PathUtil {
    /**
     * The order gives getAbsolutePath's numbering. A path outside 0..3 throws.
     */
    private val dirs = arrayOf("video", "image", "handouts", "apk")

    /**
     * The folder for one kind of file, ending with a separator: 0 cached videos, 1 images,
     * 2 handouts, 3 update packages. objectDir puts it in the app's own external storage, which
     * stays until the app is removed; otherwise it goes in the app's cache.
     */
    fun getAbsolutePath(path: Int, objectDir: Boolean): String {
        val app = AppUtil.getApplication()
        // getExternalFilesDir is null when external storage is unavailable. The internal files
        // folder is used then.
        val base = if (objectDir) app.getExternalFilesDir(null) ?: app.filesDir else app.cacheDir
        return File(base, dirs[path]).apply { mkdirs() }.absolutePath + File.separator
    }
}
