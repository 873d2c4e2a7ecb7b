/*
 * Drives a menu screen. It shows the app version, study time, nickname and avatar from MineVM's
 * LiveData, and routes each menu tap to a separate activity or to a nested navigation host. Data
 * flows from mineVM.getData and isShowLayout into studyRecordModel, userSingleModel and
 * listSystemInstallModel. The observers redraw the views and persist the user name, avatar and
 * layout config through sp and SPUtils. Screen orientation picks the route: portrait opens
 * ShowFragmentActivity or ProtocolActivity, while landscape swaps destinations inside
 * R.id.fragmentContainer and shows a title kept in mineVM.funTitle. First load, a pull to refresh
 * and an UPDATE_USER_INFO_EVENT bus event each trigger fetches, and a long press on the version
 * text opens debug tools.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowMetrics
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.util.XPopupUtils
import com.prinevo.tablet.common.activity.ProtocolActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil.processXPopupBuilder
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.databinding.FragmentMineBinding
import com.prinevo.tablet.mine.viewmodel.MineVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.AppUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.ImageUtils
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

/**
 * Registered under MINE_FRAGMENT_URL so ARouter can build this fragment by path.
 */
@Route(path = ARouterConst.MINE_FRAGMENT_URL)
class MineFragment : XLazyLoadFragment<FragmentMineBinding>() {

    /**
     * Created on first access, so the view model is not obtained until a hook or listener first
     * reads it.
     */
    private val mineVM: MineVM by lazy { getViewModel(this, MineVM::class.java) }

    /**
     * Keys passed to processClick and navigationFragment. TYPE_YSZC and TYPE_YHXY bypass
     * processClick because getShowFragmentActivityType has no entry for them.
     */
    companion object {
        private const val TYPE_SETTING = "TYPE_SETTING"
        private const val TYPE_MY_COURSE = "TYPE_MY_COURSE"
        private const val TYPE_LEARN_CENTER = "TYPE_LEARN_CENTER"
        /**
         * The value differs from the constant's name, so anything matching by string must use
         * TYPE_CACHE_LIST.
         */
        private const val TYPE_DOWNLOAD_LIST = "TYPE_CACHE_LIST"
        private const val TYPE_HANDOUTS = "TYPE_HANDOUTS"
        private const val TYPE_ABOUT_US = "TYPE_ABOUT_US"
        private const val TYPE_MY_LIKE_VIDEO = "TYPE_MY_LIKE_VIDEO"
        private const val TYPE_LOCAL_VIDEO = "TYPE_LOCAL_VIDEO"
        private const val TYPE_YSZC = "TYPE_YSZC"
        private const val TYPE_YHXY = "TYPE_YHXY"
        private const val TYPE_CONTRACT = "TYPE_CONTRACT"
        /**
         * Public so other code can post a BaseEventBean with this type, which makes onEvent
         * refetch the user data.
         */
        const val UPDATE_USER_INFO_EVENT = "UPDATE_USER_INFO_EVENT"
    }


    override fun lazyInitData() {
        binding.tvVersion.text = "当前版本号：${AppUtils.getAppVersionName()}"
        updateUI()
        // Restores the landscape title from the view model. The ?. call skips this when the
        // binding has no tvFunTitle view.
        binding.tvFunTitle?.text = mineVM.funTitle
        // Hidden here regardless of data, so the entry stays hidden unless other code makes it
        // visible.
        binding.mbMyLike.isVisible = false
    }

    override fun lazyInitObserver() {
        // Both observers call updateUI, which reads both current values. Whichever model arrives
        // first draws its part, and the other part waits for its own update.
        mineVM.studyRecordModel.observe(this) { updateUI() }
        mineVM.userSingleModel.observe(this) { updateUI() }
        mineVM.listSystemInstallModel.observe(this) {
            // When data is null, nothing is saved and the contract entry keeps its current
            // visibility. The whole response, not just the list, is stored as JSON.
            it.data?.let { ls ->
                SPUtils.getInstance().put("listSystemInstallModel", GsonFactory.getSingletonGson().toJson(it))
                // Visibility ends as the outcome of the last entry checked. Each non-matching
                // entry sets GONE, and the first contract entry with isShow == 1 sets VISIBLE and
                // stops the loop. Example: [other, contract(isShow=1)] goes GONE then VISIBLE,
                // [contract(isShow=0)] ends GONE, and an empty list leaves visibility unchanged.
                for (i in ls) {
                    if (i.name == "我的合同" && i.isShow == 1) {
                        binding.mbContract.visibility = View.VISIBLE
                        break
                    } else {
                        binding.mbContract.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Converts the window size to dp by dividing pixels by density and truncating, so 2560 px at
     * density 2.0 gives 1280 dp. API 30 and up read the current window bounds, and older versions
     * use displayMetrics.
     */
    private fun getRealScreenSize() {
        val widthDp: Int
        val heightDp: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = requireActivity().windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            widthDp = (bounds.width() / resources.displayMetrics.density).toInt()
            heightDp = (bounds.height() / resources.displayMetrics.density).toInt()
            showScreenMetrics(widthDp, heightDp)
        } else {
            // 获取屏幕宽高（像素）
            val width: Int = resources.displayMetrics.widthPixels
            val height: Int = resources.displayMetrics.heightPixels
            // 将像素转换为 dp
            val density: Float = resources.displayMetrics.density
            widthDp = (width / density).toInt()
            heightDp = (height / density).toInt()
            showScreenMetrics(widthDp, heightDp)
        }
    }

    private fun showScreenMetrics(widthDp: Int, heightDp: Int) {

        // Shows smallestScreenWidthDp from the configuration beside the computed width and height
        // so the values can be compared.
        ToastUtils.showLong("当前最小宽：${resources.configuration.smallestScreenWidthDp} dp 获取屏幕方向：${getScreenOrientation()}" + "宽高：$widthDp，$heightDp")
    }

    private fun getScreenOrientation(): String {
        // Any orientation other than portrait or landscape, such as ORIENTATION_UNDEFINED, falls
        // through to the last label.
        return when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "竖屏（Portrait）"
            Configuration.ORIENTATION_LANDSCAPE -> "横屏（Landscape）"
            else -> "未识别"
        }
    }

    override fun lazySetListener() {
        // The lambda's it is the refresh layout. Success calls finishRefresh() and failure passes
        // false. The layout config is requested again alongside the user data.
        binding.refresh.setOnRefreshListener {
            mineVM.getData(token, AppUtil.initDataBean.companyId, { it.finishRefresh() }) { it.finishRefresh(false) }
            mineVM.isShowLayout(AppUtil.initDataBean.companyId, 4)
        }
        binding.ivHeadImg.setOnClickListener { processClick(TYPE_SETTING) }
        binding.tvNickName.setOnClickListener { processClick(TYPE_SETTING) }
        binding.mbSetting.setOnClickListener { processClick(TYPE_SETTING) }
        binding.mbDownLoadList.setOnClickListener { processClick(TYPE_DOWNLOAD_LIST) }
        binding.mbLocalVideo.setOnClickListener { processClick(TYPE_LOCAL_VIDEO) }
        binding.clLearnCenter.setOnClickListener { processClick(TYPE_LEARN_CENTER) }
        binding.mbCourse.setOnClickListener { processClick(TYPE_MY_COURSE) }
        binding.mbHandouts.setOnClickListener { processClick(TYPE_HANDOUTS) }
        // Clock-in and exam open activities by ARouter path with FLAG_ACTIVITY_SINGLE_TOP, and the
        // exam screen also receives a TYPE_KEY extra.
        binding.mbClockIn.setOnClickListener { ARouter.getInstance().build("/question/activity/DailyClockActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation() }
        binding.mbExam.setOnClickListener {
            ARouter.getInstance().build("/question/activity/PracticeActivity")
                .withString("TYPE_KEY", "TYPE_PREVIOUS_EXAM_PAPERS").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation()
        }
        binding.mbMyLike.setOnClickListener { processClick(TYPE_MY_LIKE_VIDEO) }
        // Portrait opens ProtocolActivity with the type. Landscape shows the shared protocol
        // fragment inside this screen's nav host.
        binding.mbYszc.setOnClickListener {
            if (ScreenUtils.isPortrait()) {
                ActivityUtils.startActivity(ProtocolActivity.createIntent(requireContext(), TYPE_YSZC))
            } else {
                navigationFragment(TYPE_YSZC)
            }
        }
        binding.mbYhxy.setOnClickListener {
            if (ScreenUtils.isPortrait()) {
                ActivityUtils.startActivity(ProtocolActivity.createIntent(requireContext(), TYPE_YHXY))
            } else {
                navigationFragment(TYPE_YHXY)
            }
        }
        binding.mbAboutUs.setOnClickListener { processClick(TYPE_ABOUT_US) }
        binding.mbContract.setOnClickListener { processClick(TYPE_CONTRACT) }
        // Only posts CHECK_UPDATE_EVENT on EventBus, leaving the check to whichever subscriber
        // handles that type.
        binding.mbCheckUpdate.setOnClickListener { EventBus.getDefault().post(BaseEventBean("CHECK_UPDATE_EVENT")) }
        binding.mbFeedBack.setOnClickListener { ARouter.getInstance().build("/home/activity/MyFeedBackActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation() }
        // Returning true consumes the long press. Debug builds get the host switcher, and other
        // builds show the screen-metrics toast with any exception dropped.
        binding.tvVersion.setOnLongClickListener {
            if (AppUtils.isAppDebug()) {
                val hosts = arrayOf(
                    "https://api.example/".replace("^https?://".toRegex(), "").replace("/", ""),
                    "192.168.2.130:8888",
                    "192.168.2.130:2222",
                    "其他"
                )
                XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                    .processXPopupBuilder()
                    .asBottomList("选择路由", hosts) { position: Int, text: String ->
                        val host = if (hosts.size - 1 == position) hosts[0] else text
                        val url = "http://$host/"
                        showInputDialog("替换路由", url, "请输入要替换的路由") {
                            var url = it
                            if (StringUtils.isEmpty(url)) url = "https://api.example/"
                            url = url.lowercase()
                            if (Pattern.compile("http").matcher(url).find()) {
                                AppUtil.debugModeBean.debugMode = true
                                AppUtil.debugModeBean.replaceBaseUrl = url
                                // Stores it, the text as typed, rather than the defaulted and
                                // lowercased url set on debugModeBean.
                                sp.put("REPLACE_API_BASE_URL_KEY", it)
                                ToastUtils.show("操作完成(仅本次运行生效)")
                            } else {
                                ToastUtils.show("错误的路由格式")
                            }
                        }
                    }
                    .show()
            } else {
                try {
                    getRealScreenSize()
                } catch (e: Exception) {

                }
            }
            true
        }
    }

    override fun lazyInitFinished() {
        // Fetches only when either LiveData is still empty, so a view model already holding both
        // values redraws from memory. The layout config is requested every time.
        if (mineVM.userSingleModel.value == null || mineVM.studyRecordModel.value == null) {
            mineVM.getData(token, AppUtil.initDataBean.companyId)
        }
        mineVM.isShowLayout(AppUtil.initDataBean.companyId, 4)
    }

    /**
     * 更新UI
     */
    private fun updateUI() {
        // Each model is read only if it has a value, so updateUI can run before data arrives and
        // simply skips the missing part.
        mineVM.studyRecordModel.value?.let {
            binding.tvLearningTime.text = it.data.studyTime.toString()
        }

        mineVM.userSingleModel.value?.let {
            // Saves the real name and avatar URL to sp on every user model update.
            sp.apply {
                put("USER_REAL_NAME_KEY", it.data.realname)
                put("USER_AVATAR_KEY", it.data.headimg)
            }
            binding.tvNickName.text = it.data.nickname

            // An empty headimg loads the default avatar resource instead. The bitmap is
            // center-cropped, cut to a circle and sized to 100 dp square before the border is
            // added.
            Glide.with(requireContext())
                .asBitmap()
                .load(if (StringUtils.isEmpty(it.data.headimg)) com.prinevo.tablet.common.R.mipmap.ic_default_headimg else it.data.headimg)
                .centerCrop()
                .circleCrop()
                .override(ConvertUtils.dp2px(100f), ConvertUtils.dp2px(100f))
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // Adds a 2 dp white border around the already circular bitmap.
                        binding.ivHeadImg.setImageBitmap(
                            ImageUtils.addCircleBorder(
                                resource,
                                ConvertUtils.dp2px(2f),
                                Color.WHITE, true
                            )
                        )
                    }

                    // Nothing is cleared here, so the last bitmap stays in the view.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    /**
     * 处理点击事件
     */
    private fun processClick(type: String) {
        // Portrait starts ShowFragmentActivity with the mapped type, and landscape navigates
        // inside this fragment's own nav host.
        if (ScreenUtils.isPortrait()) {
            ActivityUtils.startActivity(ShowFragmentActivity.createIntent(requireContext(), getShowFragmentActivityType(type)))
        } else {
            navigationFragment(type)
        }
    }

    private fun getShowFragmentActivityType(type: String): String {
        // Unmapped types, including TYPE_YSZC and TYPE_YHXY, become TYPE_EMPTY_FRAGMENT.
        return when (type) {
            TYPE_SETTING -> "TYPE_SETTING_FRAGMENT"
            TYPE_MY_COURSE -> "TYPE_MY_COURSE_FRAGMENT"
            TYPE_LEARN_CENTER -> "TYPE_LEARN_CENTER_FRAGMENT"
            TYPE_DOWNLOAD_LIST -> "TYPE_DOWNLOAD_LIST_FRAGMENT"
            TYPE_HANDOUTS -> "TYPE_HANDOUTS_FRAGMENT"
            TYPE_ABOUT_US -> "TYPE_ABOUT_US_FRAGMENT"
            TYPE_MY_LIKE_VIDEO -> "TYPE_MY_LIKE_VIDEO_FRAGMENT"
            TYPE_LOCAL_VIDEO -> "TYPE_LOCAL_VIDEO_FRAGMENT"
            TYPE_CONTRACT -> "TYPE_CONTRACT_FRAGMENT"
            else -> "TYPE_EMPTY_FRAGMENT"
        }
    }

    private fun navigationFragment(type: String) {
        (childFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment?)?.findNavController()?.let {
            // Cleared first, so a type with no branch below skips navigation and leaves a blank
            // title.
            mineVM.funTitle = ""
            when (type) {
                TYPE_SETTING -> {
                    mineVM.funTitle = "帐号设置"
                    it.navigate(R.id.settingFragment)
                }

                TYPE_HANDOUTS -> {
                    mineVM.funTitle = "讲义"
                    it.navigate(R.id.handoutsFragment)
                }

                TYPE_YHXY -> {
                    mineVM.funTitle = "用户协议"
                    // Both protocol types share protocolFragment and differ only in the TYPE_KEY
                    // argument.
                    it.navigate(R.id.protocolFragment, Bundle().apply { putString("TYPE_KEY", TYPE_YHXY) })
                }

                TYPE_YSZC -> {
                    mineVM.funTitle = "隐私政策"
                    it.navigate(R.id.protocolFragment, Bundle().apply { putString("TYPE_KEY", TYPE_YSZC) })
                }

                TYPE_MY_LIKE_VIDEO -> {
                    mineVM.funTitle = "我的喜欢"
                    it.navigate(R.id.myLikeVideoFragment)
                }

                TYPE_ABOUT_US -> {
                    mineVM.funTitle = "关于我们"
                    it.navigate(R.id.aboutUsFragment)
                }

                TYPE_DOWNLOAD_LIST -> {
                    mineVM.funTitle = "下载列表"
                    it.navigate(R.id.downLoadListFragment)
                }

                TYPE_MY_COURSE -> {
                    mineVM.funTitle = "我的课程"
                    it.navigate(R.id.myCourseFragment)
                }

                TYPE_LEARN_CENTER -> {
                    mineVM.funTitle = "学习中心"
                    it.navigate(R.id.learnCenterFragment)
                }

                TYPE_LOCAL_VIDEO -> {
                    mineVM.funTitle = "我的缓存"
                    it.navigate(R.id.localVideoFragment)
                }
                TYPE_CONTRACT -> {
                    mineVM.funTitle = "电子合同"
                    it.navigate(R.id.contractFragment)
                }
            }
            // Written after navigate and also kept in mineVM, so lazyInitData can restore it.
            binding.tvFunTitle?.text = mineVM.funTitle
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        // Reacts only to UPDATE_USER_INFO_EVENT, on the main thread. The empty callbacks mean both
        // success and failure are ignored.
        if (bean.type == UPDATE_USER_INFO_EVENT) {
            mineVM.getData(token, AppUtil.initDataBean.companyId, {}) {}
            mineVM.isShowLayout(AppUtil.initDataBean.companyId, 4)
        }
    }

    /**
     * 显示输入对话框
     * @param title 对话框标题
     * @param confirmListener 对话框确认回调
     */
    private fun showInputDialog(
        title: String, inputContent: String, hint: String,
        confirmListener: OnInputConfirmListener
    ) {
        // Caps the width at 80% of the screen in portrait and 50% in landscape, so a 1600 px wide
        // landscape screen gives 800 px. The dialog has an empty message, is prefilled with
        // inputContent, ignores cancel and is destroyed on dismiss.
        XPopup.Builder(requireContext())
            .processXPopupBuilder()
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .maxWidth((XPopupUtils.getScreenWidth(requireContext()) * if (ScreenUtils.isPortrait()) 0.8 else 0.5).toInt())
            .asInputConfirm(title, "", inputContent, hint, confirmListener, {}, com.prinevo.tablet.common.R.layout.popup_center_input)
            .show()
    }
}
