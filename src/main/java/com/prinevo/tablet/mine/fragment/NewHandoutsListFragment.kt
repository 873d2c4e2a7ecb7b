/*
 * Serves both tabs of the handouts page from one fragment, chosen by the "type" argument. In
 * remote mode getData loads the bought classes. Each class, course and category row fetches its
 * children once on first opening, and bindRow draws it with a nested adapter built on every bind.
 * A handout tap checks the purchase, then either opens the cached file named by the url's MD5 or
 * posts a download-task event. In that second case it waits for the complete or error event whose
 * url matches before opening or sharing. In local mode onResume reads download records from the
 * DAO, and a tap opens the cached file; processHandoutsType and downloadingUrl carry the pending
 * action between a tap and its event.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastUtils
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.adapter.NewHandoutsLevel3Adapter
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsCompleteBean
import com.prinevo.tablet.common.bean.DownLoadHandoutsErrorBean
import com.prinevo.tablet.common.bean.DownNewHandoutBean
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.common.room.NewHandoutsRecord
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.common.utils.DaoUtil
import com.prinevo.tablet.common.utils.PathUtil
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.databinding.FragmentNewHandoutsListBinding
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.EncryptUtils
import com.zjy.xbase.utils.FileUtils
import com.zjy.xbase.utils.UriUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * One list of the handouts page. TYPE_ALL: the bought classes; a class opens onto its courses, a
 * course onto its handout categories, a category onto its handouts, which App downloads and this
 * page then opens or shares. TYPE_LOCAL: the handouts downloaded for this account, opened from
 * their files.
 */
class NewHandoutsListFragment : XFragment<FragmentNewHandoutsListBinding>() {

    companion object {
        /**
         * Any type other than "TYPE_LOCAL", including a missing one, gives the remote list.
         */
        fun createFragment(type: String): Fragment =
            NewHandoutsListFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }

    /**
     * Lazy so the arguments are read after creation; the mode is then fixed for the fragment's
     * life.
     */
    private val isLocal by lazy { arguments?.getString("type") == "TYPE_LOCAL" }
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }
    private val records = mutableListOf<NewHandoutsRecord>()

    /** Open (1) or share (2) the handout being downloaded, whose url this is. */
    private var processHandoutsType = 1
    /**
     * Empty means no download is awaited. The event handlers ignore tasks whose url differs, so
     * downloads started elsewhere do not open anything here.
     */
    private var downloadingUrl = ""

    /**
     * The top level holds the bought classes; opening a class fetches its courses once, while its
     * course list is empty.
     */
    private val classAdapter by lazy {
        object : RcvSingleAdapter<NewHandoutsBean>(requireContext(), R.layout.item_class_course_list, listOf()) {
            override fun onBindView(holder: RcvHolder, itemData: NewHandoutsBean, position: Int) {
                bindRow(holder, itemData.name.get(), itemData.isOpen.get() == true, courseAdapter(itemData))
            }
        }.apply {
            setOnChildClickListener(R.id.llCourseParent) { _, _, bean, position ->
                bean.isOpen.set(bean.isOpen.get() != true)
                // Courses are fetched only while the list is empty. The rebind follows the fetch
                // so the nested adapter is built with them.
                if (bean.isOpen.get() == true && bean.courseList.isEmpty()) {
                    getNewHandoutsListHelper.userBuyCourseList(bean.id, {
                        bean.courseList.addAll(it)
                        notifyItemChanged(position)
                    })
                } else {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Shared by class and course rows because both use the same row layout. The handouts label is
     * always hidden, and the child list shows only while the row is open. A new layout manager and
     * the given child adapter are set on each bind.
     */
    private fun bindRow(holder: RcvHolder, name: String?, open: Boolean, children: RecyclerView.Adapter<*>) {
        holder.findView<TextView>(R.id.tvCourseName).text = name
        holder.findView<TextView>(R.id.tvCourseState).text = if (open) "收起" else "展开"
        holder.findView<View>(R.id.tvCourseHandouts).visibility = View.GONE
        holder.findView<RecyclerView>(R.id.rvCourseChapter).apply {
            visibility = if (open) View.VISIBLE else View.GONE
            layoutManager = LinearLayoutManager(context)
            adapter = children
        }
    }

    /**
     * The middle level holds one class's courses; each course row nests an adapter over that
     * course's categories.
     */
    private fun courseAdapter(bean: NewHandoutsBean) =
        object : RcvSingleAdapter<NewHandoutsBean.CourseBean>(requireContext(), R.layout.item_class_course_list, bean.courseList) {
            override fun onBindView(holder: RcvHolder, itemData: NewHandoutsBean.CourseBean, position: Int) {
                bindRow(holder, itemData.name.get(), itemData.isOpen.get() == true, categoryAdapter(bean, itemData))
            }
        }.apply {
            setOnChildClickListener(R.id.llCourseParent) { _, _, course, position ->
                course.isOpen.set(course.isOpen.get() != true)
                // Categories are fetched only on the first opening of a course with none; an empty
                // answer leaves the list empty, so the next opening asks again.
                if (course.isOpen.get() == true && course.categoryList.isEmpty()) {
                    getNewHandoutsListHelper.classificationList(course.id, {
                        course.categoryList.addAll(it)
                        // The row is rebound even when the answer is empty; the toast only tells
                        // the user there is nothing to show.
                        if (it.isEmpty()) ToastUtils.show("暂无数据")
                        notifyItemChanged(position)
                    })
                } else {
                    notifyItemChanged(position)
                }
            }
        }

    /**
     * The class bean is carried down to this level so that the download request can name the
     * class, its cover and its course type names.
     */
    private fun categoryAdapter(bean: NewHandoutsBean, course: NewHandoutsBean.CourseBean) =
        NewHandoutsLevel3Adapter(lifecycle, course.categoryList, { isPreview, category, handout ->
            startDownLoadHandouts(if (isPreview) 1 else 2, bean, course, category, handout)
        }, true).apply {
            // Tapping a category flips it and, on the first opening with an empty list, fetches
            // its handouts into the list this adapter draws.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { category ->
                    category.isOpen.set(category.isOpen.get() != true)
                    if (category.isOpen.get() == true && category.handoutsList.isEmpty()) {
                        getNewHandoutsListHelper.handoutsList(category.id, { category.handoutsList.addAll(it) })
                    }
                }
            }
        }

    /**
     * The local-mode rows show the handout name with its course and category in brackets.
     */
    private val localAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            (holder.itemView as TextView).text = "${record.handoutsName}（${record.courseName} ${record.categoryName}）"
            holder.itemView.setOnClickListener {
                // The record's url is turned into a file name the same way a remote tap does it,
                // so both modes find the same cached file.
                val file = cacheFile(record.handoutsUrl)
                if (file.exists()) {
                    // Local rows only ever open a file, so the action is reset to 1 in case a
                    // share was last.
                    processHandoutsType = 1
                    sharFileOrOpenFile(file, FileUtils.getFileName(record.handoutsUrl))
                } else {
                    ToastUtils.show("讲义文件不存在，请重新下载")
                }
            }
        }

        override fun getItemCount() = records.size
    }

    override fun initData() {
        binding.rvHandouts.layoutManager = LinearLayoutManager(requireContext())
        // Only the adapter for the current mode is attached; in local mode the lazy class adapter
        // is never created.
        binding.rvHandouts.adapter = if (isLocal) localAdapter else classAdapter
    }

    override fun initObserver() {
    }

    override fun setListener() {
        binding.slParent.onRefresh { getData() }
    }

    override fun initFinished() {
        // The local list loads in onResume instead, so it is not loaded here.
        if (!isLocal) getData()
    }

    /** The downloaded handouts are read again each time the list shows, to take new downloads. */
    override fun onResume() {
        super.onResume()
        if (isLocal) getData()
    }

    private fun getData() {
        if (isLocal) {
            records.clear()
            // Only records for the saved login phone and the current company id are shown.
            records.addAll(DaoUtil.getNewHandoutsRecordDao().getAll(sp.getString("LAST_LOGIN_PHONE_KEY"), AppUtil.initDataBean.companyId))
            localAdapter.notifyDataSetChanged()
            if (records.isEmpty()) binding.slParent.showEmpty() else binding.slParent.showContent()
            return
        }
        // A failed load shows the error state, and an empty answer shows the empty state.
        getNewHandoutsListHelper.getUserBuyClassList({
            classAdapter.refreshDatas(it)
            if (it.isEmpty()) binding.slParent.showEmpty() else binding.slParent.showContent()
        }, { binding.slParent.showError() })
    }

    /** The cached file of a handout: the MD5 of its url with the url's extension. */
    private fun cacheFile(url: String) =
        File(PathUtil.getAbsolutePath(2, true) + EncryptUtils.encryptMD5ToString(url) + "." + FileUtils.getFileExtension(url))

    /**
     * The order is purchase check, then the action, then the cache. For example, a handout whose
     * file is already cached opens or shares at once with no event posted. Otherwise the url is
     * remembered, a loading dialog shows, and a JSON download request is posted on EventBus.
     */
    private fun startDownLoadHandouts(
        type: Int,
        bean: NewHandoutsBean,
        course: NewHandoutsBean.CourseBean,
        category: NewHandoutsBean.CategoryBean,
        handout: NewHandoutsBean.HandoutsBean
    ) {
        // Any courseStatus other than 1 stops here, before any file is touched.
        if (category.courseStatus != 1) {
            ToastUtils.show("您当前暂时无法预览和下载，请先购买课程")
            return
        }
        // Set before the cache check so that both the immediate open and a later complete event
        // use this tap's action.
        processHandoutsType = type
        val file = cacheFile(handout.downLoadUrl)
        if (file.exists()) {
            sharFileOrOpenFile(file, FileUtils.getFileName(handout.downLoadUrl))
            return
        }
        // Set before posting so that even a completion arriving right away still matches.
        downloadingUrl = handout.downLoadUrl
        showLoadingDialog()
        // The first field of the request is the same folder that cacheFile looks in; the flag
        // false and the ids are passed to the download task as they stand.
        EventBus.getDefault().post(
            BaseEventBean(
                "CREATE_DOWNLOAD_NEW_HANDOUT_TASK_EVENT", GsonFactory.getSingletonGson().toJson(
                    DownNewHandoutBean(
                        PathUtil.getAbsolutePath(2, true), bean.coverImgUrl, bean.id, bean.name.get().orEmpty(),
                        course.id, course.name.get().orEmpty(), category.id, category.name.get().orEmpty(),
                        handout.name.get().orEmpty(), handout.downLoadUrl, false,
                        bean.courseTypeName, bean.courseTypeSubclassName, handout.id
                    )
                )
            )
        )
    }

    /**
     * Runs on the main thread. Clearing the url means a repeated event for the same task, or an
     * event for any other url, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadErrorEvent(bean: DownLoadHandoutsErrorBean) {
        if (bean.task.url != downloadingUrl) return
        downloadingUrl = ""
        hideLoadingDialog()
        ToastUtils.show("下载失败，请重试")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downLoadCompleteEvent(bean: DownLoadHandoutsCompleteBean) {
        if (bean.task.url != downloadingUrl) return
        downloadingUrl = ""
        hideLoadingDialog()
        // The file is checked again because a finished task is only usable if it landed under the
        // expected name. When it did, the helper is told of the download with its course type
        // names and handout id before the file opens.
        val file = cacheFile(bean.task.url)
        if (file.exists()) {
            getNewHandoutsListHelper.lectureNotesAddFlow(bean.courseTypeName, bean.courseTypeSubclassName, bean.handoutsUrl, bean.handoutsId)
            sharFileOrOpenFile(file, FileUtils.getFileName(bean.task.url))
        } else {
            ToastUtils.show("下载失败，请重试")
        }
    }

    /** Opens (type 1) or shares (type 2) a copy of the file under its own name. */
    private fun sharFileOrOpenFile(file: File, shareFileName: String) {
        // The copy goes into a second folder under the url's own file name, so the viewer or share
        // target sees that name instead of the MD5 name.
        FileUtils.createOrExistsDir(PathUtil.getAbsolutePath(2, false))
        val copy = File(PathUtil.getAbsolutePath(2, false), shareFileName)
        // Any earlier copy with the same name is removed first, so the copy matches the cached
        // file.
        copy.delete()
        FileUtils.copy(file.absolutePath, copy.absolutePath)
        // When no uri can be made, a toast shows and nothing opens.
        val fileUri = UriUtils.file2Uri(copy) ?: return ToastUtils.show("操作失败，请重试")
        if (processHandoutsType == 1) {
            val intent = Intent(Intent.ACTION_VIEW, fileUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // A chooser is shown every time, even when only one app can open the file.
            ActivityUtils.startActivity(Intent.createChooser(intent, "选择打开方式"))
        } else {
            CommonUtil.share("*/*", fileUri, "分享到")
        }
    }
}
