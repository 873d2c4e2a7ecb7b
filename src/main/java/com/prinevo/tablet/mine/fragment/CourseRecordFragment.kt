/*
 * Shows one page of the learning centre: the courses the user has studied, either class courses or
 * single courses as chosen by the isspecial argument. newInstance stores that value in the
 * arguments. initFinished reads it back and requests the records with the token and company id.
 * The observer then copies them into the list, which a plain TextView adapter shows.
 */
package com.prinevo.tablet.mine.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.CourseListModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.mine.databinding.FragmentCourseRecordBinding
import com.prinevo.tablet.mine.viewmodel.LearnCenterVM

/**
 * @desc 学习中心的一页：学过的班级课程（isspecial 1）或单科课程（0）
 */
class CourseRecordFragment : XFragment<FragmentCourseRecordBinding>() {

    private val learnCenterVM by lazy { getViewModel(this, LearnCenterVM::class.java) }
    /**
     * Shared by the adapter and the observer, which replaces its contents on each response.
     */
    private val courses = mutableListOf<CourseListModel.Data>()

    override fun initData() {
        binding.rvCourse.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCourse.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = courses[position].courseName
            }

            override fun getItemCount() = courses.size
        }
    }

    override fun initObserver() {
        learnCenterVM.courseRecordModel.observe(this) {
            courses.clear()
            courses.addAll(it.data)
            binding.rvCourse.adapter?.notifyDataSetChanged()
            // An empty response shows the empty text instead of the list.
            binding.tvEmpty.isVisible = courses.isEmpty()
        }
    }

    override fun setListener() {
    }

    override fun initFinished() {
        // requireArguments throws when the fragment was made without arguments, as happens when
        // newInstance is bypassed.
        learnCenterVM.courseRecord(token, AppUtil.initDataBean.companyId, requireArguments().getInt(IS_SPECIAL_KEY))
    }

    companion object {
        private const val IS_SPECIAL_KEY = "IS_SPECIAL_KEY"

        fun newInstance(isspecial: Int) = CourseRecordFragment().apply { arguments = Bundle().apply { putInt(IS_SPECIAL_KEY, isspecial) } }
    }
}
