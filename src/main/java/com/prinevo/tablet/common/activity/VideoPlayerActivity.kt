package com.prinevo.tablet.common.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for the short-video player page so the home compiles: only the intent the home
 * starts it with. The short-video developer's version (with its layout and manifest entry)
 * replaces this file.
 */
class VideoPlayerActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context, type: String, position: Int, page: Int, courseTypeSubclassName: String?, data: String?): Intent =
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra("TYPE_KEY", type).putExtra("POSITION_KEY", position).putExtra("PAGE_KEY", page)
                .putExtra("COURSE_TYPE_SUBCLASS_NAME_KEY", courseTypeSubclassName).putExtra("DATA_KEY", data)
    }
}
