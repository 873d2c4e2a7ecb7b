/*
 * Keeps an app-wide font scale in LiveData and persists it with SPUtils, together with a step
 * counter whose value divided by 14 gives the scale. saveOriginalTextSizes tags each TextView once
 * with its starting size, and applyFontScaleToAllViews multiplies that tag by the current scale,
 * so repeated changes do not compound. adjustFontScale moves the counter by one, rejects
 * out-of-band results, then calls setFontScale and reapplies the scale to the given root.
 */
package com.prinevo.tablet.question.manager

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.question.R
import com.zjy.xbase.utils.LogUtils
import com.zjy.xbase.utils.SPUtils

object FontScaleManager {
    private val fontScaleLiveData = MutableLiveData(DEFAULT_SCALE)
    const val DEFAULT_SCALE = 1.0f

    const val BIG_SCALE = 1.1f
    const val SMALL_SCALE = 0.9f

    var standardTextSize = 39f

    private const val PREF_FONT_SCALE = "font_scale"
    private const val PREF_FONT_SCALE_SIZE = "font_scale_size"

    /**
     * A value of 14 means scale 1.0, and 15 means about 1.07.
     */
    var standardTextSizeByDip = 14f

    /**
     * Restores the saved scale and counter, with the base values as defaults when nothing was
     * saved.
     */
    init {
        // 初始化时设置 LiveData 的值
        fontScaleLiveData.value = SPUtils.getInstance().getFloat(PREF_FONT_SCALE, DEFAULT_SCALE)
        standardTextSizeByDip = SPUtils.getInstance().getFloat(PREF_FONT_SCALE_SIZE, 14f)
    }

    fun getMyStandardTextSize() = standardTextSizeByDip

    fun saveOriginalTextSizes(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                saveOriginalTextSizes(view.getChildAt(i))
            }
        } else if (view is TextView) {
            val scaledDensity = AppUtil.getApplication().resources.displayMetrics.scaledDensity
            // Only the first recorded size is kept, so a later call does not capture an already
            // scaled size.
            if (view.getTag(R.id.original_text_size) == null) {
                // Converts pixels into the units that setTextSize with COMPLEX_UNIT_SP expects.
                val textSizeDp = view.textSize / scaledDensity
                view.setTag(R.id.original_text_size, textSizeDp)
                LogUtils.e("original_text_size: ${view.getTag(R.id.original_text_size)}~~${view.id}~~${view.text}")
            }

        }
    }

    fun applyFontScaleToAllViews(view: View) {
        // This check comes before the ViewGroup check because a RecyclerView is also a ViewGroup;
        // only the item views that are currently attached get updated.
        if (view is RecyclerView) {
            updateVisibleItemsFont(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyFontScaleToAllViews(view.getChildAt(i))
            }
        } else if (view is TextView) {
            val originalTextSizeDp = view.getTag(R.id.original_text_size) as? Float
                ?: run {
                    val scaledDensity = view.resources.displayMetrics.scaledDensity
                    val textSizeDp = view.textSize / scaledDensity
                    view.setTag(R.id.original_text_size, textSizeDp)
                    textSizeDp
                }

            // For example, an original size of 14 at a scale of 15/14 becomes 15 sp.
            val newTextSizeSp = originalTextSizeDp * getFontScale()
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSizeSp)
        }
    }

    fun setStandardTextSize(textView: TextView) {
    }

    fun updateVisibleItemsFont(recyclerView: RecyclerView) {
        // 遍历当前所有可见的 ViewHolder
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            applyFontScaleToAllViews(child)
        }
    }

    fun adjustFontScale(
        scaleType: Int,
        root: ViewGroup?
    ) {
        // 计算新的字体缩放比例
        val currentScale =
            (if (scaleType == 1) standardTextSizeByDip + 1 else standardTextSizeByDip - 1) / 14
        LogUtils.e("ezxcccccurrentScale", "$currentScale~~~ $standardTextSizeByDip")

        // Both bounds are exclusive, so starting from 14 the counter can range from 12 (about
        // 0.857) to 22 (about 1.571).
        if (currentScale >= 1.6 || currentScale <= 0.8) {
            return
        }

        if (currentScale == getFontScale()) {
            return
        }

        // 调用 setFontScale 方法设置字体缩放比例
        setFontScale(currentScale, scaleType)

        // 更新当前所有可见的 ViewHolder 中的文字
        if (root != null) {
            applyFontScaleToAllViews(root)
        }

    }

    // 设置字体缩放比例
    fun setFontScale(scale: Float, scaleType: Int) {
        val coercedScale = scale.coerceIn(0.8f, 1.6f)
        fontScaleLiveData.value = coercedScale
        SPUtils.getInstance().put(PREF_FONT_SCALE, coercedScale)
        // The counter moves by one regardless of the scale passed in; adjustFontScale passes
        // exactly the new counter divided by 14, which keeps the two in step.
        standardTextSizeByDip = if (scaleType == 1) standardTextSizeByDip + 1 else standardTextSizeByDip - 1
        SPUtils.getInstance().put(PREF_FONT_SCALE_SIZE, standardTextSizeByDip)
    }

    fun getFontScale(): Float {
        return fontScaleLiveData.value ?: DEFAULT_SCALE
    }

    // 创建一个辅助方法来添加观察者
    fun observeFontScale(lifecycleOwner: LifecycleOwner, observer: Observer<Float>) {
        // Observers follow the owner's lifecycle and receive the current value when they become
        // active.
        fontScaleLiveData.observe(lifecycleOwner, observer)
    }
}
