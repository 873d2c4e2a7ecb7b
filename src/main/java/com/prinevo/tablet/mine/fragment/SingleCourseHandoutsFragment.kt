/*
 * Shows a course's handouts in a list and lets the user open or share each one, downloading it
 * first when no local copy exists. The list comes from the activity-scoped CourseVM, whose success
 * event refills the adapter, and updateUI then switches the status layout between its empty and
 * content states. A download is requested by posting a JSON DownHandoutBean on EventBus. Progress,
 * error and completion events come back on the main thread, are filtered by isMatch, and drive one
 * loading popup. When the file is ready, sharFileOrOpenFile either opens a viewer or shares the
 * file, depending on the processHandoutsType stored in the view model before the download started.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.liulishuo.okdownload.DownloadTask
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownHandoutBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsErrorBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsProgressBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.adapter.CourseHandoutsListAdapter
import com.prinevo.tablet.mine.databinding.FragmentCourseHandoutsBinding
import com.prinevo.tablet.mine.viewmodel.CourseVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.NumberUtils
import com.zjy.xbase.utils.UriUtils
import java.io.File
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SingleCourseHandoutsFragment :
    XFragment<FragmentCourseHandoutsBinding>() {

    /**
     * Built with the host activity as owner, so the list data and processHandoutsType live in the
     * activity's CourseVM rather than in this fragment.
     */
    private val courseVM: CourseVM by lazy {
        getViewModel(requireActivity(), CourseVM::class.java)
    }
    /**
     * Assigned in setAdapter; isMatch checks isInitialized because bus events can arrive before
     * that.
     */
    private lateinit var courseHandoutsListAdapter: CourseHandoutsListAdapter
    /**
     * Created on first use and then reused, so progress updates retitle one popup instead of
     * opening new ones.
     */
    private val loadingDialog: LoadingPopupView by lazy {
        CommonUtil.processXPopupBuilder(XPopup.Builder(requireContext()))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asLoading()
    }
    /**
     * Filled by initArgs and copied into every download request this fragment posts.
     */
    private lateinit var courseTypeName: String
    private lateinit var courseTypeSubclassName: String
    private val gson: Gson = GsonFactory.getSingletonGson()
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }
    private fun initArgs() {
        // toString on a missing argument gives the text "null", not an empty string.
        courseTypeName = arguments?.getString("courseTypeName").toString()
        courseTypeSubclassName = arguments?.getString("courseTypeSubclassName").toString()
    }

    override fun initData() {
        initArgs()
        binding.llParent.apply {
            // Deferred with post until layout params have been assigned, then the container is
            // made to fill its parent in both directions.
            post {
                val goalParams = this.layoutParams
                goalParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                goalParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams = goalParams
            }
        }
        setAdapter()
    }

    override fun initObserver() {
        courseVM.let { vm ->
            vm.getListCourseByHandoutsModelSuccessEvent.observe(this, { success ->
                if (success) {
                    // Removes every current row before adding, so a repeated success event
                    // replaces the list instead of appending to it.
                    courseHandoutsListAdapter.deleteDatas(courseHandoutsListAdapter.datas)
                    // Assumes data is non-null whenever success is true; a null list throws here.
                    courseHandoutsListAdapter.addDatas(vm.listCourseByHandoutsModel?.data!!)
                    updateUI()
                }
            })
        }
    }

    override fun setListener() {
        // Customizes the empty state: it sets a fixed description and hides the retry button, so
        // the user cannot trigger a reload from it.
        binding.slParent.onEmpty {
            findViewById<TextView>(com.prinevo.tablet.common.R.id.tvSmallDes)?.text = "暂无数据"
            findViewById<View>(com.prinevo.tablet.common.R.id.mbRetry)?.visibility = View.GONE

        }
    }

    override fun initFinished() {
        // Only a non-null, empty list shows the empty state; a null model or null data falls to
        // else and shows content.
        when (courseVM.listCourseByHandoutsModel?.data?.isEmpty()) {
            true -> {
                binding.slParent.showEmpty()
            }
            else -> {
                binding.slParent.showContent()
            }
        }
    }

    private fun setAdapter() {
        // The first callback passes type 1, which opens the file, and the second passes type 2,
        // which shares it. Both callbacks go through startDownLoadHandouts.
        courseHandoutsListAdapter = CourseHandoutsListAdapter(
            requireContext(),
            courseVM.listCourseByHandoutsModel?.data,
            { courseName, additionalFile -> startDownLoadHandouts(1, courseName, additionalFile) },
            { courseName, additionalFile -> startDownLoadHandouts(2, courseName, additionalFile) }
        ).apply {
            enableItemShowingAnim(true)
            // Flips isOpen on the view-model item at the clicked position, using the clicked
            // item's current value, then redraws only that row.
            setOnItemClickListener { holder, item, position ->
                courseVM.listCourseByHandoutsModel?.data?.get(position)?.isOpen = !item.isOpen
                courseHandoutsListAdapter.notifyItemChanged(position)
            }
        }
        binding.rvHandouts.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            adapter = courseHandoutsListAdapter
        }
        OverScrollDecoratorHelper.setUpOverScroll(binding.rvHandouts, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
        // Sets the initial empty or content state from whatever data the adapter was built with.
        updateUI()
    }

    private fun updateUI() {
        when (courseHandoutsListAdapter.dataSize == 0) {
            true -> {
                binding.slParent.showEmpty()
            }
            else -> {
                binding.slParent.showContent()
            }
        }
    }


    private fun startDownLoadHandouts(
        type: Int,
        courseName: String,
        item: CourseClassModel.Data.HandoutsList
    ) {
        // Refused handouts return before processHandoutsType is touched, so an earlier choice is
        // left unchanged.
        if (!checkPermission(item.courseStatus)) {
            return
        }
        // Stored now because the download finishes later and the completion path reads this value
        // to choose between opening and sharing.
        courseVM.processHandoutsType = type
        // The cache name is the MD5 of the URL plus the URL's extension, so one URL always maps to
        // one file. For example, a URL ending in ".pdf" becomes "<md5>.pdf" in the directory from
        // getAbsolutePath(2, true). downLoadCompleteEvent rebuilds the same path from task.url.
        val localFilePath =
            "${PathUtil.getAbsolutePath(2, true)}${EncryptUtils.encryptMD5ToString(
                item.handoutsUrl
            )}.${FileUtils.getFileExtension(item.handoutsUrl)}"
        if (File(localFilePath).exists()) {
            sharFileOrOpenFile(File(localFilePath), FileUtils.getFileName(item.handoutsUrl))
        } else {
            // The popup starts at 0.00%. The download is started by whatever subscriber handles
            // CREATE_DOWNLOAD_HANDOUT_TASK_EVENT, and this fragment hears back only through the
            // three event methods below.
            showLoading("0.00%")
            EventBus.getDefault().post(
                BaseEventBean(
                    "CREATE_DOWNLOAD_HANDOUT_TASK_EVENT",
                    gson.toJson(
                        DownHandoutBean(
                            parentPath = PathUtil.getAbsolutePath(
                                2,
                                true
                            ),
                            handoutUrl = item.handoutsUrl,
                            handoutName = item.handoutsName,
                            className = courseVM.title,
                            courseName = courseName,
                            classId = "",
                            coverUrl = "",
                            courseTypeName = this.courseTypeName,
                            courseTypeSubclassName = this.courseTypeSubclassName,
                            handoutsId = ""
                        )
                    )
                )
            )
        }
    }

    /**
     * Only status 0 is refused, with a purchase prompt; every other value, including negative
     * ones, is allowed.
     */
    private fun checkPermission(courseStatus: Int): Boolean {
        when (courseStatus) {
            0 -> {
                ToastUtils.show("您当前暂时无法预览和下载，请先购买课程")
                return false
            }
        }
        return true
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadProgressEvent(bean: DownLoadHandoutsProgressBean) {
        // Progress for downloads that isMatch rejects is ignored, including downloads started
        // while another activity is on top.
        if (isMatch(bean.task) && bean.totalLength > 0) {
            // Progress is shown as a percentage with two decimals. For example, 512 of 2048 bytes
            // gives "25.00%". An unknown total length (0 or less) leaves the last percentage shown.
            showLoading("${NumberUtils.format((bean.currentOffset.toFloat() / bean.totalLength.toFloat()) * 100, 2)}%")
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadErrorEvent(bean: DownLoadHandoutsErrorBean) {
        // Only closes the popup and shows a toast; no retry is started.
        if (isMatch(bean.task)) {
            hideLoading()
            ToastUtils.show("下载失败，请重试")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadCompleteEvent(bean: DownLoadHandoutsCompleteBean) {
        if (isMatch(bean.task)) {
            hideLoading()
            val localFilePath =
                "${PathUtil.getAbsolutePath(2, true)}${EncryptUtils.encryptMD5ToString(
                    bean.task.url
                )}.${FileUtils.getFileExtension(bean.task.url)}"
            // The file must exist at the same hashed path startDownLoadHandouts checked. Only then
            // is the handout recorded through lectureNotesAddFlow and the file opened or shared.
            if (File(localFilePath).exists()) {
                getNewHandoutsListHelper.lectureNotesAddFlow(
                    bean.courseTypeName ?: "",
                    bean.courseTypeSubclassName ?: "",
                    bean.handoutsUrl,
                    bean.handoutsId
                )
                sharFileOrOpenFile(File(localFilePath), FileUtils.getFileName(bean.task.url))
            } else {
                ToastUtils.show("下载失败，请重试")
            }
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    /**
     * The popup is shown only if it is hidden, so each progress event only changes the title of
     * the popup already on screen.
     */
    private fun showLoading(title: String) {
        when(loadingDialog.isShow){
            true->{

            }
            else->{
                loadingDialog.show()
            }
        }
        loadingDialog.setTitle(title)
    }

    /**
     * Dismisses only a visible popup, so error and completion handlers can call this without
     * checking.
     */
    private fun hideLoading() {
        when(loadingDialog.isShow){
            true->{
                loadingDialog.dismiss()
            }
            else->{

            }
        }
    }

    /**
     * An event matches when its task URL equals the handoutsUrl of some handout in any adapter row
     * and this fragment's activity is the top activity. Rows whose listhandouts is null count as
     * no match.
     */
    private fun isMatch(task: DownloadTask): Boolean {
        if (!this::courseHandoutsListAdapter.isInitialized) {
            return false
        }
        return courseHandoutsListAdapter.datas.any {
            it.listhandouts?.any {
                it?.handoutsUrl == task.url
            } ?: false
        } && ActivityUtils.getTopActivity() === requireActivity()
    }

    /**
     * Copies the hash-named cache file into the directory from getAbsolutePath(2, false), under
     * the file name taken from the URL, so the receiving app sees a readable name.
     */
    private fun sharFileOrOpenFile(sourceFile: File, shareFileName: String) {
        //生成一个可执行硬路径的文件
        FileUtils.createOrExistsDir(
            PathUtil.getAbsolutePath(
                path = 2,
                objectDir = false
            )
        )
        val destFilePath = "${PathUtil.getAbsolutePath(
            path = 2,
            objectDir = false
        )}${File.separator}${shareFileName}"
        kotlin.run {
            // An existing file with the same name is deleted first, so the copy replaces it.
            File(destFilePath).let {
                if (it.exists()) {
                    it.delete()
                }
            }
            FileUtils.copy(sourceFile.absolutePath, destFilePath)
        }
        // If no URI can be made for the copy, the user gets a toast and nothing is opened.
        val sharFileUri: Uri? = UriUtils.file2Uri(File(destFilePath))
        if (sharFileUri == null) {
            ToastUtils.show("操作失败，请重试")
        } else {
            // Type 1 opens the file in a viewer; any other value, including 2, shares it.
            when (courseVM.processHandoutsType) {
                1 -> {
                    val intent = Intent(Intent.ACTION_VIEW, sharFileUri).apply {

                        this.addCategory(Intent.CATEGORY_DEFAULT)
                        this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // resolveActivity finds out whether any installed app can view this URI. If
                    // none can, a confirm dialog offers to open a market page for an office app.
                    when (intent.resolveActivity(AppUtil.application!!.packageManager) != null) {
                        true -> {
                            ActivityUtils.startActivity(
                                Intent.createChooser(
                                    intent,
                                    "选择打开方式"
                                )
                            )
                        }
                        else -> {
                            //没有可以预览此文件的应用时提示安装
                            CommonUtil.processXPopupBuilder(
                                XPopup.Builder(requireContext())
                                    .isDestroyOnDismiss(true)
                            )
                                .asConfirm(
                                    "",
                                    "没有可以预览此文件的应用，您可在应用市场中安装\"WPS Office\"等办公软件后再进行预览",
                                    "取消",
                                    "去安装WPS",
                                    {
                                        CommonUtil.goToMarket("cn.wps.moffice_eng")
                                    },
                                    {

                                    },
                                    false,
                                    com.prinevo.tablet.common.R.layout.popup_center_confirm
                                )
                                .show()
                        }
                    }

                }
                else -> {
                    // The wildcard MIME type lets any share target accept the file.
                    CommonUtil.share(
                        type = "*/*",
                        fileUri = sharFileUri,
                        title = "分享到"
                    )
                }
            }
        }
    }

    /**
     * Stores both names in the arguments bundle under the same keys that initArgs reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String) =
            SingleCourseHandoutsFragment().apply {
                arguments = Bundle().apply {
                    putString("courseTypeName", courseTypeName)
                    putString("courseTypeSubclassName", courseTypeSubclassName)
                }
            }
    }
}
