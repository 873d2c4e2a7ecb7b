/*
 * Lists a course's handout categories and lets the user open or share each handout file. The
 * categories load into the list held by NewCourseHandoutsVM, which is fetched with the hosting
 * activity. Tapping a category loads its handouts the first time it expands. A missing file is not
 * downloaded here: a create request is posted on EventBus, and the progress, error and complete
 * subscribers below follow it by URL. When the file exists, it is copied under its readable name
 * and then viewed or shared, as recorded in processHandoutsType.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.lxj.xpopup.XPopup
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.adapter.NewHandoutsLevel3Adapter
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsErrorBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsProgressBean
import com.prinevo.tablet.common.bean.DownNewHandoutBean
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.helper.ObservableArrayListHelper
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.mine.databinding.FragmentNewCourseHandoutsBinding
import com.prinevo.tablet.mine.viewmodel.CourseVM
import com.prinevo.tablet.mine.viewmodel.NewCourseHandoutsVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.NumberUtils
import com.zjy.xbase.utils.UriUtils
import java.io.File
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewCourseHandoutsListFragment : XLazyLoadFragment<FragmentNewCourseHandoutsBinding>() {
    
    companion object {
        @JvmStatic
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String): NewCourseHandoutsListFragment {
            // The two names are stored under the same keys that initArgs reads back, so the keys
            // must match.
            val args = Bundle()
            args.putString("courseTypeName", courseTypeName)
            args.putString("courseTypeSubclassName", courseTypeSubclassName)
            val fragment = NewCourseHandoutsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Both view models are requested with requireActivity(), so they must not be read before the
     * fragment is attached.
     */
    private val courseVM: CourseVM by lazy { getViewModel(requireActivity(), CourseVM::class.java) }
    private val newCourseHandoutsVM: NewCourseHandoutsVM by lazy { getViewModel(requireActivity(), NewCourseHandoutsVM::class.java) }
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }
    
    /**
     * Built once on first use and reused for every download; touching outside or pressing back
     * dismisses it.
     */
    private val loadingDialog by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext())).dismissOnTouchOutside(true).dismissOnBackPressed(true).asLoading()
    }
    
    private val gson = GsonFactory.getSingletonGson()
    /**
     * Set in initArgs and sent with each download request.
     */
    private lateinit var courseTypeName: String
    private lateinit var courseTypeSubclassName: String
    
    private val handoutsAdapter: NewHandoutsLevel3Adapter by lazy {
        // The adapter's callback maps isOpen to processHandoutsType: true gives 1 (open the file),
        // false gives 2 (share it).
        NewHandoutsLevel3Adapter(lifecycle, newCourseHandoutsVM.dataList, { isOpen, categoryBean, handoutBean ->
            startDownLoadHandouts(if (isOpen) 1 else 2, categoryBean, handoutBean)
        }, true).apply {
            // A tap flips the category's expanded state; the handouts are fetched only when it
            // opens with an empty list.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { categoryBean ->
                    categoryBean.isOpen.set(!(categoryBean.isOpen.get() ?: false))
                    if (categoryBean.isOpen.get() == true && categoryBean.handoutsList.isEmpty()) {
                        getNewHandoutsListHelper.handoutsList(categoryBean.id, { data ->
                            // Replaces rather than adds: a category reopened before the first
                            // answer asks again, and both answers arrive.
                            categoryBean.handoutsList.clear()
                            categoryBean.handoutsList.addAll(data)
                            // An empty answer collapses the category again, so a later tap asks
                            // the server once more.
                            if (categoryBean.handoutsList.isEmpty()) {
                                ToastUtils.show("暂无数据")
                                categoryBean.isOpen.set(false)
                            }
                        }, {
                            // On failure the category is collapsed, so the next tap retries the
                            // request.
                            categoryBean.isOpen.set(false)
                        })
                    }
                }
            }
        }
    }
    
    
    override fun initData() {
        // The arguments are read before the base class's initialisation runs, so the names are set
        // before anything downstream uses them.
        initArgs()
        super.initData()
    }
    
    private fun initArgs() {
        // A missing argument becomes the text "null" rather than null, because toString is called
        // on the nullable result.
        courseTypeName = arguments?.getString("courseTypeName").toString()
        courseTypeSubclassName = arguments?.getString("courseTypeSubclassName").toString()
    }
    
    override fun lazyInitObserver() {
        // An event from the shared CourseVM reloads the list, observed with this fragment as
        // lifecycle owner.
        courseVM.refreshNewHandoutsListEvent.observe(this) {
            resetData()
            getData()
        }
    }
    
    override fun lazySetListener() {
        // The status layout's retry and the pull-to-refresh gesture both run the same
        // clear-then-load sequence.
        binding.slParent.onRefresh {
            resetData()
            getData()
        }
        binding.refresh.setOnRefreshListener {
            resetData()
            getData()
        }
    }
    
    override fun lazyInitData() {
        // The size change is posted so it runs after the view is attached and has layout params.
        binding.llParent.post {
            val layoutParams = binding.llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.llParent.layoutParams = layoutParams
        }
        
        setAdapter()
    }
    
    override fun lazyInitFinished() {
        // The loading state is shown only when the shared list is still empty; held data is left
        // on screen.
        if (newCourseHandoutsVM.dataList.isEmpty()) {
            binding.slParent.showLoading()
        }
    }
    
    private fun setAdapter() {
        binding.rvHandouts.adapter = handoutsAdapter
        binding.rvHandouts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Ties the list to the adapter for this lifecycle; this fragment never calls notify on the
        // adapter itself.
        ObservableArrayListHelper(newCourseHandoutsVM.dataList, handoutsAdapter, lifecycle)
    }
    
    private fun resetData() {
        // Needed before each getData, because getData appends with addAll; without it a refresh
        // would duplicate every category.
        newCourseHandoutsVM.dataList.clear()
    }
    
    private fun getData() {
        // Categories are requested for the course id held in CourseVM.
        getNewHandoutsListHelper.classificationList(courseVM.courseId, {
            newCourseHandoutsVM.dataList.addAll(it)
            if (newCourseHandoutsVM.dataList.isNotEmpty()) {
                binding.slParent.showContent()
            } else {
                binding.slParent.showEmpty()
            }
            // The pull-to-refresh indicator is stopped on success and, with the error state, on
            // failure.
            binding.refresh.finishRefresh()
        }, {
            binding.slParent.showError()
            binding.refresh.finishRefresh()
        }, false)
    }
    
    
    internal fun startDownLoadHandouts(type: Int, categoryBean: NewHandoutsBean.CategoryBean, handoutBean: NewHandoutsBean.HandoutsBean) {
        // Stored before the download starts, because sharFileOrOpenFile reads it only when the
        // complete event arrives. A later tap on another handout before then changes what happens
        // to the first file.
        newCourseHandoutsVM.processHandoutsType = type
        // The cache name is the MD5 of the URL plus its extension. For example, a URL ending in
        // "notes.pdf" gives "<md5>.pdf". The same URL always maps to the same file, so an existing
        // file skips the download.
        val targetPath = PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(handoutBean.downLoadUrl) + '.' + FileUtils.getFileExtension(handoutBean.downLoadUrl)
        if (File(targetPath).exists()) { // 文件已存在就无需再下载
            sharFileOrOpenFile(File(targetPath), FileUtils.getFileName(handoutBean.downLoadUrl))
        } else {
            // The dialog opens at 0.00% before the request is posted, and the progress events then
            // update its title.
            showLoading("0.00%")
            // The request is sent as JSON; whatever handles it owns the download task, and its URL
            // is what isMatch compares.
            EventBus.getDefault().post(
                BaseEventBean(
                    "CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT", gson.toJson(
                        DownNewHandoutBean(
                        PathUtil.getAbsolutePath(2, true),
                        "",
                        courseVM.courseId,
                        courseVM.title,
                        courseVM.courseId,
                        courseVM.title,
                        categoryBean.id,
                        categoryBean.name.get() ?: "",
                        handoutBean.name.get() ?: "",
                        handoutBean.downLoadUrl,
                        false,
                        courseTypeName,
                        courseTypeSubclassName,
                        handoutBean.id
                    )
                    )
                )
            )
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) //指定为主线程
    fun downLoadProgressEvent(bean: DownLoadHandoutsProgressBean) {
        if (isMatch(bean.task) && bean.totalLength > 0) {
            // Example: 512 of 2048 bytes gives 0.25 * 100 = 25, shown as "25.00%". The division is
            // done in Float so it is not cut to 0 by integer division; an unknown totalLength (0 or
            // less) would give NaN or Infinity, so the dialog then keeps its last percentage.
            showLoading("${NumberUtils.format((bean.currentOffset / bean.totalLength.toFloat()) * 100, 2)}%")
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) //指定为主线程
    fun downLoadErrorEvent(bean: DownLoadHandoutsErrorBean) {
        if (isMatch(bean.task)) {
            hideLoading()
            ToastUtils.show("下载失败，请重试")
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN) //指定为主线程
    fun downLoadCompleteEvent(bean: DownLoadHandoutsCompleteBean) {
        if (isMatch(bean.task)) {
            hideLoading()
            // Uses the same path formula as startDownLoadHandouts, so the completed task's URL
            // leads back to the cached file.
            val targetPath = PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(bean.task.url) + '.' + FileUtils.getFileExtension(bean.task.url)
            if (File(targetPath).exists()) {
                // The course names come from the event bean rather than this fragment's fields; a
                // null becomes an empty string.
                getNewHandoutsListHelper.lectureNotesAddFlow(bean.courseTypeName ?: "", bean.courseTypeSubclassName ?: "", bean.handoutsUrl, bean.handoutsId)
                sharFileOrOpenFile(File(targetPath), FileUtils.getFileName(bean.task.url))
            } else {
                ToastUtils.show("下载失败，请重试")
            }
        }
    }
    
    private fun showLoading() {
        loadingDialog.show()
    }
    
    private fun showLoading(title: String) {
        // The dialog is shown only if hidden; each progress event then just rewrites its title.
        if (!loadingDialog.isShow) {
            loadingDialog.show()
        }
        loadingDialog.setTitle(title)
    }
    
    private fun hideLoading() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
    }
    
    private fun isMatch(task: DownloadTask): Boolean {
        // Matches when any loaded handout in any category has the task's URL; categories never
        // expanded contribute nothing.
        val isMatch = newCourseHandoutsVM.dataList.any {
            it.handoutsList.any { handoutBean ->
                handoutBean.downLoadUrl == task.url
            }
        }
        // Events are acted on only while this fragment's activity is on top, so downloads
        // finishing behind another screen open nothing.
        return isMatch && ActivityUtils.getTopActivity() == requireActivity()
    }
    
    /**
     * 分享文件或者用第三方打开文件
     *
     * @param file 讲义文件
     */
    private fun sharFileOrOpenFile(file: File, shareFileName: String) {
        // The cached file is copied into a second directory under the name taken from the URL, so
        // the opened or shared file carries a readable name instead of the MD5.
        FileUtils.createOrExistsDir(PathUtil.getAbsolutePath(2, false))
        val savePath = "${PathUtil.getAbsolutePath(2, false)}${File.separator}${shareFileName}"
        val destinationFile = File(savePath)
        // Any earlier copy of the same name is deleted first, so the copy always reflects the
        // cached file.
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        FileUtils.copy(file.absolutePath, savePath)
        val fileUri = UriUtils.file2Uri(File(savePath))
        // Without a URI the file can be neither viewed nor shared, so only a toast is shown.
        if (fileUri == null) {
            ToastUtils.show("操作失败，请重试")
        } else {
            if (newCourseHandoutsVM.processHandoutsType == 1) {
                val intent = Intent(Intent.ACTION_VIEW, fileUri)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Lets the app that receives the intent read the file through the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app can view the file, a confirm popup offers to open an app
                // market page for an office app instead of starting the chooser.
                if (intent.resolveActivity(AppUtil.getApplication().packageManager) != null) {
                    ActivityUtils.startActivity(Intent.createChooser(intent, "选择打开方式"))
                } else {
                    CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()).isDestroyOnDismiss(true)).asConfirm(
                        "", "没有可以预览此文件的应用，您可在应用市场中安装\"WPS Office\"等办公软件后再进行预览", "取消", "去安装WPS", {
                            CommonUtil.goToMarket("cn.wps.moffice_eng")
                        }, { }, false, R.layout.popup_center_confirm
                    ).show()
                }
            } else {
                // Any processHandoutsType other than 1 shares the file with any MIME type.
                CommonUtil.share("*/*", fileUri, "分享到")
            }
        }
    }
}
