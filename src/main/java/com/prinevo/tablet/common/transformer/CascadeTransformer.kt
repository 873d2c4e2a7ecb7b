package com.prinevo.tablet.common.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Pages stack: the page leaving to the left slides away over the next one, which grows into place
 * from behind.
 */
class CascadeTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The current page and pages more than one to the right are left as they are.
        if (position in -1f..0f || position > 1f) {
            page.translationX = 0f
            page.scaleX = 1f
            page.scaleY = 1f
        } else {
            // The next page cancels its slide and sits behind, growing as it nears 0: at 0.5 it is
            // scaled 0.95 and moved back half its width.
            val scale = 1f - 0.1f * abs(position)
            page.translationX = -page.width * position
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
