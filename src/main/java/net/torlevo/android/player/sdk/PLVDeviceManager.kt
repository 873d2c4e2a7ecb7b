/*
 * Gives the player simple static helpers for screen brightness, system volume, status-bar
 * visibility and transparency, status- and navigation-bar heights, and the system auto-rotate
 * setting. Most calls pass straight through to PLVControlUtils, PLVScreenUtils or BarUtils, while
 * the transparent status bar and auto-rotate check use Android framework APIs directly. The object
 * holds no state, so the methods are independent and need no call order. @JvmStatic lets Java
 * callers write PLVDeviceManager.method() without going through INSTANCE.
 */
package net.torlevo.android.player.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.plv.foundationsdk.utils.PLVControlUtils
import com.plv.foundationsdk.utils.PLVScreenUtils
import com.plv.thirdpart.blankj.utilcode.util.BarUtils

/**
 * @className: net.torlevo.android.player.sdk
 * @description: 保利威设备信息管理类
 */
object PLVDeviceManager {


    ////////////////////////////////////////////////////////////
    //////////////////////////  亮度相关 //////////////////////////
    ////////////////////////////////////////////////////////////

    @JvmStatic
    fun setBrightness(activity: Activity, brightness: Int) {
        // The brightness value is forwarded unchanged; this method does no range check or
        // clamping.
        PLVControlUtils.setBrightness(activity, brightness)
    }

    @JvmStatic
    fun getBrightness(activity: Activity): Int {
        // Returns exactly what PLVControlUtils reports for this activity, with no conversion.
        return PLVControlUtils.getBrightness(activity)
    }


    ////////////////////////////////////////////////////////////
    //////////////////////////  音量相关 //////////////////////////
    ////////////////////////////////////////////////////////////

    @JvmStatic
    fun setVolume(context: Context, volume: Int) {
        // The volume is forwarded unchanged, so any bounds are left to PLVControlUtils.
        PLVControlUtils.setVolume(context, volume)
    }

    @JvmStatic
    fun getVolume(context: Context): Int {
        return PLVControlUtils.getVolume(context)
    }


    ////////////////////////////////////////////////////////////
    //////////////////////////  状态栏相关 //////////////////////////
    ////////////////////////////////////////////////////////////

    /**
     * 全屏显示状态栏
     */
    @JvmStatic
    fun showStatusBar(activity: Activity) {
        // Delegates to PLVScreenUtils; this method sets no window flags itself.
        PLVScreenUtils.showStatusBar(activity)
    }

    /**
     * 隐藏非全屏状态栏
     */
    @JvmStatic
    fun hideStatusBar(activity: Activity) {
        PLVScreenUtils.hideStatusBar(activity)
    }

    /**
     * 透明状态栏
     */
    @JvmStatic
    fun setTransparentStatusBar(window: Window) {
        //使 ContentView 内容延伸到状态栏下方
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        // Takes no Context, because BarUtils looks up the height on its own.
        return BarUtils.getStatusBarHeight()
    }


    ////////////////////////////////////////////////////////////
    //////////////////////////  黑边相关 //////////////////////////
    ////////////////////////////////////////////////////////////

    /**
     * 获取下方黑边高度
     */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        // Takes no Context, like getStatusBarHeight.
        return BarUtils.getNavBarHeight()
    }


    ////////////////////////////////////////////////////////////
    //////////////////////////  屏幕转向 //////////////////////////
    ////////////////////////////////////////////////////////////
    @JvmStatic
    fun isAutoRotateEnable(context: Context): Boolean {
        // The default of 0 makes a missing setting read as disabled, and only the stored value 1
        // gives true; for example, 1 returns true and 0 or a missing entry returns false.
        return Settings.System.getInt(
            context.getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }
}
