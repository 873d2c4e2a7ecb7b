/*
 * Keeps a view's height equal to the window's visible display frame. assistActivity builds an
 * adapter whose init registers a global layout listener. On each layout pass the listener measures
 * the visible frame and rewrites the view's height only when that height has changed.
 */
package com.prinevo.tablet.common.utils

import android.graphics.Rect
import android.view.View

/**
 * 布局变化时将View的高度调整为窗口当前可见区域的高度
 */
class NavigationBarAdapter private constructor(private val mView: View) {
    /**
     * Starts at 0, so the first pass sets the height unless the visible height is also 0.
     */
    private var mUsableHeightPrevious = 0

    init {
        // 给View添加全局的布局监听器
        mView.viewTreeObserver.addOnGlobalLayoutListener {
            // 获取view的可见区域
            handleLayoutChange()
        }
    }

    private fun handleLayoutChange() {
        val mTmpVisibleRect = Rect()
        mView.getWindowVisibleDisplayFrame(mTmpVisibleRect)
        val usableHeightNow = mTmpVisibleRect.height()
        // Setting layoutParams requests a new layout, which fires this listener again. This
        // equality check keeps that from looping.
        if (usableHeightNow != mUsableHeightPrevious) {
            val params = mView.layoutParams
            //动态的设置自定义view的height,具体为当前可见区域
            params.height = usableHeightNow
            mView.layoutParams = params

            mUsableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        fun assistActivity(view: View) {
            NavigationBarAdapter(view)
        }
    }
}
