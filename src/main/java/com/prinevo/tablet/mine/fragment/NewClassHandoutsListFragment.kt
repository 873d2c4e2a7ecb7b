/*
 * Shows a class's bought courses as an expanding list on the class course screen. getData asks the
 * helper for the courses of the class id held by the shared ClassCourseVM. It copies them into
 * NewClassHandoutsVM and the course adapter, then picks the empty, content or error state. Opening
 * a course fetches its handout categories once and rebinds its row, whose nested
 * NewHandoutsLevel3Adapter opens a category to fetch its handouts. A preview or share tap on a
 * handout of a bought course goes to ClassCourseActivity, together with this tab's course type
 * names, to be downloaded.
 */
package com.prinevo.tablet.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.adapter.NewHandoutsLevel3Adapter
import com.prinevo.tablet.common.bean.NewHandoutsBean
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.helper.GetNewHandoutsListHelper
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.databinding.FragmentNewClassHandoutsBinding
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
import com.prinevo.tablet.mine.viewmodel.NewClassHandoutsVM

/**
 * The class handouts tab: the class's bought courses; a course opens with its handout categories,
 * a category with its handouts, whose preview or share the class page downloads.
 */
class NewClassHandoutsListFragment : XFragment<FragmentNewClassHandoutsBinding>() {

    companion object {
        /**
         * The two names travel in the arguments so they survive recreation, and they are forwarded
         * with each download request.
         */
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String) = NewClassHandoutsListFragment().apply {
            arguments = Bundle().apply {
                putString("courseTypeName", courseTypeName)
                putString("courseTypeSubclassName", courseTypeSubclassName)
            }
        }
    }

    /**
     * Both view models are scoped to the activity, so this tab shares them with the host screen.
     */
    private val classCourseVM by lazy { getViewModel(requireActivity(), ClassCourseVM::class.java) }
    private val newClassHandoutsVM by lazy { getViewModel(requireActivity(), NewClassHandoutsVM::class.java) }
    private val getNewHandoutsListHelper by lazy { GetNewHandoutsListHelper(this) }

    /**
     * Lazy because requireContext only works once the fragment is attached; its first use is in
     * initData.
     */
    private val courseAdapter by lazy {
        object : RcvSingleAdapter<NewHandoutsBean.CourseBean>(requireContext(), R.layout.item_class_course_list, listOf()) {
            override fun onBindView(holder: RcvHolder, itemData: NewHandoutsBean.CourseBean, position: Int) {
                // isOpen may hold null; only true counts as open, so null reads as closed.
                val open = itemData.isOpen.get() == true
                holder.findView<TextView>(R.id.tvCourseName).text = itemData.name.get()
                holder.findView<TextView>(R.id.tvCourseState).text = if (open) "收起" else "展开"
                holder.findView<View>(R.id.tvCourseHandouts).visibility = View.GONE
                holder.findView<RecyclerView>(R.id.rvCourseChapter).apply {
                    visibility = if (open) View.VISIBLE else View.GONE
                    layoutManager = LinearLayoutManager(context)
                    // A fresh category adapter is built on each bind over the course's own
                    // categoryList, so it shows whatever has been fetched so far.
                    adapter = categoryAdapter(itemData)
                }
            }
        }.apply {
            // Flips the course's open state; since null counts as closed, the first tap opens it.
            setOnChildClickListener(R.id.llCourseParent) { _, _, course, position ->
                course.isOpen.set(course.isOpen.get() != true)
                // Categories are fetched only when opening a course whose list is empty; other
                // toggles just rebind. A course whose answer was empty stays empty, so it fetches
                // again each time it is opened.
                if (course.isOpen.get() == true && course.categoryList.isEmpty()) {
                    getNewHandoutsListHelper.classificationList(course.id, {
                        course.categoryList.addAll(it)
                        if (it.isEmpty()) ToastUtils.show("暂无数据")
                        // The rebind runs after the fetch, so the nested list is built from the
                        // filled categoryList.
                        notifyItemChanged(position)
                    })
                } else {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * The callback receives whether the tap was a preview, along with the category and the
     * handout; the preview flag maps to action 1 and share to 2.
     */
    private fun categoryAdapter(course: NewHandoutsBean.CourseBean) =
        NewHandoutsLevel3Adapter(lifecycle, course.categoryList, { isPreview, category, handout ->
            if (category.courseStatus != 1) {
                // Any courseStatus other than 1 blocks both preview and download with a prompt to
                // buy the course.
                ToastUtils.show("您当前暂时无法预览和下载，请先购买课程")
            } else {
                (activity as? ClassCourseActivity)?.startDownLoadNewHandouts(
                    if (isPreview) 1 else 2, course, category, handout,
                    arguments?.getString("courseTypeName").orEmpty(), arguments?.getString("courseTypeSubclassName").orEmpty()
                )
            }
        }, true).apply {
            // Tapping a category flips it and, on the first opening with an empty list, fetches
            // its handouts into the list the nested adapter reads.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { category ->
                    category.isOpen.set(category.isOpen.get() != true)
                    if (category.isOpen.get() == true && category.handoutsList.isEmpty()) {
                        getNewHandoutsListHelper.handoutsList(category.id, { category.handoutsList.addAll(it) })
                    }
                }
            }
        }

    override fun initData() {
        binding.rvHandouts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHandouts.adapter = courseAdapter
    }

    override fun initObserver() {
    }

    override fun setListener() {
        // Pull-to-refresh runs the same load as the first show.
        binding.slParent.onRefresh { getData() }
    }

    override fun initFinished() {
        getData()
    }

    private fun getData() {
        // The class id comes from the activity-scoped ClassCourseVM, so it must be set there
        // before this loads.
        getNewHandoutsListHelper.userBuyCourseList(classCourseVM.classId, {
            // The shared list is cleared before adding, so a refresh does not duplicate courses.
            newClassHandoutsVM.dataList.clear()
            newClassHandoutsVM.dataList.addAll(it)
            courseAdapter.refreshDatas(it)
            if (it.isEmpty()) binding.slParent.showEmpty() else binding.slParent.showContent()
        }, { binding.slParent.showError() })
    }
}
