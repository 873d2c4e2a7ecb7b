/*
 * Hosts the app's main tabbed screen: a stored audit flag picks the tab fragments and bottom menu,
 * which are wired into a pager that cannot be swiped. Every menu selection goes through changePos,
 * which saves the tab in MainVM, restyles the system bars, moves the pager and pauses video
 * playback 500 ms later. Update checks run silently on resume or on demand through
 * CHECK_UPDATE_EVENT and show a blocking popup that starts an APK download. When the matching
 * DownLoadCompleteBean arrives, the activity asks for install permission, installs the file and
 * exits. MainVM holds the shared state: selectItemId, isSelectUpdateOrNot, updatePopupIsShowing
 * and checkUpdateModel.
 */
package com.prinevo.tablet.common.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.adapter.ViewPager2Adapter
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownLoadCompleteBean
import com.prinevo.tablet.common.databinding.ActivityMainBinding
import com.prinevo.tablet.common.popup.UpdatePopup
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.common.viewmodel.MainVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.AppUtils
import com.zjy.xbase.utils.ColorUtils
import com.zjy.xbase.utils.DeviceUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : XActivity<ActivityMainBinding>() {
    private val mainVM by lazy {
        getViewModel(this, MainVM::class.java)
    }

    private val immersionBar by lazy {
        ImmersionBar.with(this)
    }

    private val gson by lazy {
        Gson()
    }

    /**
     * List order is the pager position order, so it must agree with the hard-coded indices in
     * changePos.
     */
    private val fragments by lazy {
        mutableListOf<Fragment>()
    }

    // 0：原有版本，包含直播;   1：审核版本，无直播
    private val auditState by lazy {
        sp.getInt("AUDIT_STATE_KEY", 0)
    }

    override fun initImmersionBar() {

    }

    /**
     * Builds the tab list, sets up the pager, then restores the tab saved in mainVM; the company
     * info request runs on every initData call.
     */
    override fun initData() {
        when (auditState) {
            0 -> {
                fragments.addAll(
                    listOf(
                        ARouter.getInstance().build("/home/fragment/NewHomeFragment").navigation() as Fragment,
                        ARouter.getInstance().build("/question/fragment/QuestionPlaceHolderFragment")
                            .navigation() as Fragment,
                        ARouter.getInstance().build("/home/fragment/AllLiveFragment").navigation() as Fragment,
                        ARouter.getInstance().build("/mine/fragment/MyCourseFragment").navigation() as Fragment,
                        ARouter.getInstance().build("/mine/fragment/MineFragment").navigation() as Fragment
                    )
                )
                binding.bnvMain.inflateMenu(R.menu.main_new_menu)
            }

            1 -> {
                fragments.addAll(
                    listOf(
                        ARouter.getInstance().build("/home/fragment/NewHomeFragment").navigation() as Fragment,
                        ARouter.getInstance().build("/question/fragment/QuestionPlaceHolderFragment")
                            .navigation() as Fragment,
                        ARouter.getInstance().build("/mine/fragment/MyCourseFragment").navigation() as Fragment,
                        ARouter.getInstance().build("/mine/fragment/MineFragment").navigation() as Fragment
                    )
                )
                binding.bnvMain.inflateMenu(R.menu.main_menu)
            }
        }

        binding.apply {
            binding.pager.apply {
                (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                // Swiping is off, so pages change only through the bottom navigation calling
                // changePos.
                isUserInputEnabled = false
                // A limit equal to the tab count keeps every page alive, so switching tabs does
                // not rebuild fragments.
                offscreenPageLimit = fragments.size
                adapter = ViewPager2Adapter(this@MainActivity, object : ViewPager2Adapter.GetData {
                    override fun getItemCount(): Int {
                        return fragments.size
                    }

                    override fun createFragment(position: Int): Fragment {
                        // Returns the prebuilt instance for each position rather than creating a
                        // new fragment.
                        return fragments[position]
                    }
                })
            }
        }
        changePos(mainVM.selectItemId)
        mainVM.getCompanyInfo(AppUtil.initDataBean.companyId)
    }

    override fun setListener() {
        binding.bnvMain.setOnItemSelectedListener {
            // Returning false from changePos, for an unknown id, rejects the selection so the menu
            // item is not highlighted.
            return@setOnItemSelectedListener changePos(it.itemId)
        }
    }

    override fun initFinished() {

    }

    override fun initObserver() {

    }

    /**
     * 变化位置
     *
     * @param menuId 菜单ID
     * @return [Boolean]
     */
    private fun changePos(menuId: Int): Boolean {
        // Saved before switching so the update popup's onDismiss and later initData calls can
        // re-apply the same tab.
        mainVM.selectItemId = menuId
        binding.bnvMain.itemTextColor =
            ResourcesCompat.getColorStateList(resources, R.color.nav_other_text_color, theme)
        binding.bnvMain.setBackgroundColor(ColorUtils.getColor(R.color.bg_color))

        // Status bar text is dark only outside dark mode; both bar colors are chosen per tab from
        // colour resource ids.
        immersionBar
            .statusBarDarkFont(!isDarkMode())
            .statusBarColor(getStatusBarColor(menuId))
            .navigationBarColor(getNavigationBarColor(menuId))
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()

        // Pages jump without animation. With auditState 0 the order is home 0, question 1, live 2,
        // course 3, mine 4; with 1 there is no live page, so course is 2 and mine is 3.
        return when (menuId) {
            R.id.menu_home -> {
                binding.pager.setCurrentItem(0, false)
                pausePlayer()
                true
            }

            R.id.menu_question -> {
                binding.pager.setCurrentItem(1, false)
                pausePlayer()
                true
            }

            R.id.menu_live -> {
                binding.pager.setCurrentItem(2, false)
                // Tells subscribers to scroll their calendar to the current day whenever the live
                // tab is chosen.
                EventBus.getDefault().post(BaseEventBean("SCROLL_TO_CURRENT_DAY_CALENDAR_EVENT"))
                pausePlayer()
                true
            }

            R.id.menu_course -> {
                binding.pager.setCurrentItem(if (auditState == 0) 3 else 2, false)
                pausePlayer()
                true
            }

            R.id.menu_mine -> {
                binding.pager.setCurrentItem(if (auditState == 0) 4 else 3, false)
                pausePlayer()
                true
            }

            else -> false
        }
    }

    /**
     * 获取状态栏颜色
     *
     * @param resId res id
     * @return [Int]
     */
    private fun getStatusBarColor(resId: Int): Int {
        // Returns a colour resource id, not a colour value; only the mine tab differs, and its
        // colour depends on whether the device is a tablet.
        return if (resId == R.id.menu_mine) {
            if (DeviceUtils.isTablet()) R.color.mine_status_bar_color else R.color.mine_head_img_fun_bg_color
        } else {
            R.color.status_bar_color
        }
    }

    /**
     * 获得导航栏颜色
     *
     * @param resId res id
     * @return [Int]
     */
    private fun getNavigationBarColor(resId: Int): Int {
        // Ignores resId and returns the same resource for every tab.
        return R.color.status_bar_color
    }

    /**
     * 暂停播放器
     */
    private fun pausePlayer() {
        // Runs on every tab change, including home, and posts to the main looper with a 500 ms
        // delay instead of pausing at once.
        Handler(Looper.getMainLooper()).postDelayed({ GSYVideoManager.onPause() }, 500)
    }

    /**
     * 检查更新
     *
     * @param isShowToast 是否展示toast
     */
    private fun checkUpdate(isShowToast: Boolean) {
        // Sends the installed version code and constCompanyId when it is not empty, otherwise
        // companyId.
        mainVM.checkUpdate(
            AppUtils.getAppVersionCode(),
            if (!StringUtils.isEmpty(AppUtil.initDataBean.constCompanyId)) AppUtil.initDataBean.constCompanyId else AppUtil.initDataBean.companyId,
            {
                // The result arrives asynchronously, so a destroyed activity drops it instead of
                // showing UI.
                if (isDestroyed) return@checkUpdate
                if ("0" == it.status) {
                    // Status "0" opens the update popup; back and outside touches cannot close it.
                    // Maximum size is half the width and 80% of the height in landscape, the
                    // reverse in portrait; for example 1920x1200 landscape gives 960 by 960.
                    CommonUtil.processXPopupBuilder(dialogUtil.builder)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .maxWidth((ScreenUtils.getScreenWidth() * (if (ScreenUtils.isLandscape()) 0.5 else 0.8)).toInt())
                        .maxHeight((ScreenUtils.getScreenHeight() * (if (ScreenUtils.isLandscape()) 0.8 else 0.5)).toInt())
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onShow(popupView: BasePopupView) {
                                // While true, onResume does not start another check, so the popup
                                // cannot stack.
                                mainVM.updatePopupIsShowing = true
                                window.navigationBarColor = ColorUtils.getColor(R.color.bg_color)
                            }

                            override fun onDismiss(popupView: BasePopupView) {
                                mainVM.updatePopupIsShowing = false
                                // Re-applies the saved tab's bar styling after the popup, then
                                // sets the navigation bar colour by dark mode.
                                changePos(mainVM.selectItemId)
                                window.navigationBarColor = ColorUtils.getColor(if (isDarkMode()) R.color.bg_color else android.R.color.transparent)
                            }
                        })
                        .asCustom(
                            UpdatePopup(
                                this,
                                it,
                                {
                                    // Marks that the user has responded, which stops the automatic
                                    // checks in onResume.
                                    mainVM.isSelectUpdateOrNot = true
                                },
                                {
                                    // Downloads into path type 3 with forced download; the
                                    // download's return value goes back to the popup.
                                    return@UpdatePopup download(
                                        url = it.data.url,
                                        dir = PathUtil.getAbsolutePath(3, false),
                                        isForceDownload = true,
                                        name = FileUtils.getFileName(it.data.url)
                                    )
                                }
                            )
                        )
                        .show()
                } else {
                    // No update is available, so automatic checks stop; the toast shows only for a
                    // manual check.
                    mainVM.isSelectUpdateOrNot = true
                    if (isShowToast) {
                        ToastUtils.show("当前已是最新版本")
                    }
                }
            },
            {
                if (isDestroyed) return@checkUpdate
                // Network failures are silent for automatic checks and leave isSelectUpdateOrNot
                // unchanged, so the next resume tries again.
                if (isShowToast) ToastUtils.show(StringUtils.getString(R.string.net_work_error_text))
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: BaseEventBean) {
        when (message.type) {
            CHECK_UPDATE_EVENT -> {
                checkUpdate(true)
            }

            UPDATE_COMPANY_INFO_EVENT -> {
                mainVM.getCompanyInfo(AppUtil.initDataBean.companyId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadCompleteEvent(bean: DownLoadCompleteBean) {
        // Ignores every completed download except the one whose url matches the current update
        // model.
        if (bean.task.url == mainVM.checkUpdateModel.data.url) {
            dialogUtil.removeAll()
            CommonUtil.requestInstallPackagesPermission(this) {
                // Builds the install path as the path type 3 directory plus the MD5 string of the
                // url followed by the url's file name.
                val name = EncryptUtils.encryptMD5ToString(mainVM.checkUpdateModel.data.url) +
                        FileUtils.getFileName(mainVM.checkUpdateModel.data.url)
                AppUtils.installApp(PathUtil.getAbsolutePath(3, false) + name)
                // The app exits right after the installer is started.
                AppUtils.exitApp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Until a specialty is stored, each resume opens SelectMajorActivity and skips the update
        // check.
        if (StringUtils.isEmpty(sp.getString("SMALL_SPECIALTY_KEY"))) {
            ActivityUtils.startActivity(SelectMajorActivity::class.java)
        } else {
            if (!mainVM.isSelectUpdateOrNot && !mainVM.updatePopupIsShowing) {
                checkUpdate(false)
            }
        }
    }

    private var lastTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastTime starts at 0, so the first back press always shows the toast; a second press
            // within 2000 ms finishes the activity.
            if (System.currentTimeMillis() - lastTime >= 2000) {
                lastTime = System.currentTimeMillis()
                ToastUtils.show("再按一次退出" + AppUtils.getAppName())
            } else {
                finish()
            }
            // Back is always consumed here, so the default back behaviour never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Matched against BaseEventBean.type in onEvent.
         */
        const val UPDATE_COMPANY_INFO_EVENT = "UPDATE_COMPANY_INFO_EVENT"
        const val CHECK_UPDATE_EVENT = "CHECK_UPDATE_EVENT"
    }
}
