/*
 * Lists a course's handouts from the ClassCourseVM resolved against the hosting activity in an
 * expandable list and passes download requests to the host ClassCourseActivity. The two category
 * names come in through newInstance's arguments and initArgs copies them into fields during
 * initData, before setAdapter builds the adapter whose callbacks pass them on. The adapter starts
 * with the view model's handouts list; when the view model reports success, the observer replaces
 * the rows and sets the empty or content state. Tapping a row flips its isOpen flag and redraws
 * that row.
 */
package com.prinevo.tablet.mine.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.activity.ClassCourseActivity
import com.prinevo.tablet.mine.adapter.CourseHandoutsListAdapter
import com.prinevo.tablet.mine.databinding.FragmentCourseHandoutsBinding
import com.prinevo.tablet.mine.viewmodel.ClassCourseVM
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/*
* @Description 分类课程页面 - 辅导讲义
*/
class CourseHandoutsFragment :
    XFragment<FragmentCourseHandoutsBinding>() {

    private val classCourseVM: ClassCourseVM by lazy {
        getViewModel(requireActivity(), ClassCourseVM::class.java)
    }
    /**
     * Set in initArgs; reading either name before initData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var courseTypeName: String
    private lateinit var courseTypeSubclassName: String
    private lateinit var courseHandoutsListAdapter: CourseHandoutsListAdapter

    private fun initArgs() {
        // toString on a null result gives the text "null", so a missing argument is passed on as
        // "null" rather than failing.
        courseTypeName = arguments?.getString("courseTypeName").toString()
        courseTypeSubclassName = arguments?.getString("courseTypeSubclassName").toString()
    }

    override fun initData() {
        initArgs()
        val llParent = binding.llParent
        llParent.post {
            val layoutParams = llParent.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            llParent.layoutParams = layoutParams
        }
        setAdapter()
    }

    override fun initObserver() {
        // On refresh the old rows are removed before the new list is added, so rows never appear
        // twice, and the empty or content state follows the list just loaded.
        classCourseVM.getClassDataSuccessEvent.observe(this, {
            if (it == true) {
                //刷新列表数据
                courseHandoutsListAdapter.deleteDatas(courseHandoutsListAdapter.getDatas())
                courseHandoutsListAdapter.addDatas(classCourseVM.handoutsModel.data)
                if (classCourseVM.handoutsModel.data.isEmpty()) {
                    binding.slParent.showEmpty()
                } else {
                    binding.slParent.showContent()
                }
            }
        })
    }

    override fun setListener() {
        binding.slParent.onEmpty { }
    }

    override fun initFinished() {
        // The empty or content state is decided here from the handouts loaded at that point; the
        // observer decides it again whenever the handouts load.
        if (classCourseVM.handoutsModel.data.isEmpty()) {
            binding.slParent.showEmpty()
        } else {
            binding.slParent.showContent()
        }
    }

    private fun setAdapter() {
        // The two callbacks differ only in the first argument, 1 or 2, given to
        // startDownLoadHandouts; the safe cast makes a tap do nothing when the host is not
        // ClassCourseActivity.
        courseHandoutsListAdapter =
            CourseHandoutsListAdapter(requireContext(), classCourseVM.handoutsModel.data,
                { handoutName, handout ->
                    (activity as? ClassCourseActivity)?.startDownLoadHandouts(
                        1, handoutName, handout,
                        courseTypeName, courseTypeSubclassName
                    )
                }, { handoutName, handout ->
                    (activity as? ClassCourseActivity)?.startDownLoadHandouts(
                        2, handoutName, handout,
                        courseTypeName, courseTypeSubclassName
                    )
                })
        courseHandoutsListAdapter.enableItemShowingAnim(true)
        // Writes the flipped flag into the view model's list at the tapped position, which relies
        // on the adapter's rows being in the same order as that list; both the initial adapter
        // list and the observer's refresh come from it.
        courseHandoutsListAdapter.setOnItemClickListener { _, item: CourseClassModel.Data.HandoutsCourselist, position: Int ->
            classCourseVM.handoutsModel.data[position].isOpen = !item.isOpen
            courseHandoutsListAdapter.notifyItemChanged(position)
        }
        binding.rvHandouts.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvHandouts.adapter = courseHandoutsListAdapter
        //滑动到底还可以继续滑动
        OverScrollDecoratorHelper.setUpOverScroll(
            binding.rvHandouts,
            OverScrollDecoratorHelper.ORIENTATION_VERTICAL
        )
    }

    companion object {

        /**
         * The keys written here must match the ones initArgs reads, or the names arrive as "null".
         */
        @JvmStatic
        fun newInstance(courseTypeName: String, courseTypeSubclassName: String) =
            CourseHandoutsFragment().apply {
                arguments = Bundle().apply {
                    putString("courseTypeName", courseTypeName)
                    putString("courseTypeSubclassName", courseTypeSubclassName)
                }
            }
    }
}
