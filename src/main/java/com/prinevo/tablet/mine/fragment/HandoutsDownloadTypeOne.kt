/*
 * Given a handouts entry, asks the fragment's activity to start a handouts download in mode 1,
 * passing the course name and the fragment's two course type names; nothing happens when the
 * activity is not a ClassCourseActivity.
 */
package com.prinevo.tablet.mine.fragment

import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.activity.ClassCourseActivity

//下载讲义
class HandoutsDownloadTypeOne(private val fragment: NewClassCourseListFragment) :
    Function1<CourseClassModel.Data.HandoutsList, Unit> {
    override fun invoke(handoutsData: CourseClassModel.Data.HandoutsList) {
        (fragment.activity as? ClassCourseActivity)?.startDownLoadHandouts(
            1,
            handoutsData.courseName,
            handoutsData,
            fragment.courseTypeName,
            fragment.courseTypeSubclassName
        )
    }
}
