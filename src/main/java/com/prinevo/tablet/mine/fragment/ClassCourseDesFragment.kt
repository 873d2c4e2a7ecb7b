/*
 * Shows a course's introduction from the ClassCourseVM resolved against the hosting activity: a
 * teacher list, the course detail, a promotional image and a rule link. updateUI fills each
 * section, hides any that would be empty, and shows the layout's empty state only when nothing is
 * left to show. It runs once from initData and again each time the view model's success event
 * reports true. Tapping the rule text opens its URL in WebViewActivity.
 */
package com.prinevo.tablet.mine.fragment

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.databinding.FragmentClassCourseDesBinding
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.StringUtils
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/*
* @Description 分类课程页面 - 课程介绍
*/
class ClassCourseDesFragment :
    XFragment<FragmentClassCourseDesBinding>() {

    /**
     * Resolved lazily on first use; requireActivity throws if that first use comes while the
     * fragment is detached.
     */
    private val classCourseVM: ClassCourseVM by lazy {
        getViewModel(requireActivity(), ClassCourseVM::class.java)
    }
    /**
     * Read once on first use and cached, so the rule link's visibility and its click target both
     * keep that first value.
     */
    private val tfgzUrl: String by lazy {
        DictUtil.getTfgzUrl()
    }

    override fun initData() {
        val llParent = binding.llParent
        // Deferred with post so the layout params are read and changed later on the view's queue;
        // reassigning them requests a new layout at full size.
        llParent.post {
            val layoutParams = llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            llParent.layoutParams = layoutParams
        }
        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView)
        binding.slParent.onEmpty { }
        updateUI()
    }

    override fun initObserver() {
        classCourseVM.getClassDataSuccessEvent.observe(this, {
            // Only a true value refreshes; false or null leave the shown content as it is.
            if (it == true) {
                updateUI()
            }
        })
    }

    override fun setListener() {
        binding.tvRule.setOnClickListener {
            // An empty URL makes the tap do nothing, and updateUI also hides the link in that
            // case.
            if (!StringUtils.isEmpty(tfgzUrl)) {
                ActivityUtils.startActivity(WebViewActivity.createIntent(requireContext(), tfgzUrl))
            }
        }
    }

    override fun initFinished() {

    }

    private fun updateUI() {
        val model = classCourseVM.courseClassModel.data
        //教师介绍
        binding.tvTeacherDes.text = getTeacherDes(model.teacherlist)
        //课程介绍
        binding.tvCourseDes.text = model.detail
        // Tests the text as set rather than the model, so an empty teacher list, which yields an
        // empty string, hides the section.
        binding.llTeacherDes.visibility =
            if (StringUtils.isEmpty(binding.tvTeacherDes.text.toString())) View.GONE else View.VISIBLE
        binding.llCourseDes.visibility =
            if (StringUtils.isEmpty(binding.tvCourseDes.text.toString())) View.GONE else View.VISIBLE
        //课程宣传图
        if (StringUtils.isEmpty(model.imgRecommend)) {
            binding.llCourseImgInfo.visibility = View.GONE
        } else {
            binding.llCourseImgInfo.visibility = View.VISIBLE
            binding.ivCourseInfo.showImage(Uri.parse(model.imgRecommend))
        }
        if (!StringUtils.isEmpty(tfgzUrl)) {
            binding.tvRule.visibility = View.VISIBLE
        } else {
            binding.tvRule.visibility = View.GONE
        }
        // For example, no teachers, no detail and no image but a rule URL still shows content with
        // only the rule link.
        if (binding.llTeacherDes.visibility == View.GONE
            && binding.llCourseDes.visibility == View.GONE
            && binding.llCourseImgInfo.visibility == View.GONE
            && StringUtils.isEmpty(tfgzUrl)
        ) {
            binding.slParent.showEmpty()
        } else {
            binding.slParent.showContent()
        }
    }

    /**
     * Joins each teacher as name:details with a newline between entries but none after the last,
     * so teachers A (x) and B (y) give "A:x\nB:y" and an empty list gives "".
     */
    private fun getTeacherDes(teacherList: List<CourseClassModel.Data.Teacherlist>): String {
        var des = ""
        teacherList.forEachIndexed { index, item ->
            des += item.name + ":" + item.details
            if (index != (teacherList.size - 1)) {
                des += "\n"
            }
        }
        return des
    }
}
