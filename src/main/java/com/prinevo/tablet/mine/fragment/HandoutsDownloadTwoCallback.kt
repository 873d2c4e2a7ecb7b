/*
 * Same as the mode-1 callback but passes mode 2 to the hosting ClassCourseActivity's download
 * starter. Nothing happens when the fragment is hosted elsewhere or detached.
 */
package com.prinevo.tablet.mine.fragment

import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.activity.ClassCourseActivity

internal class HandoutsDownloadTwoCallback(private val fragment: ClassCourseListFragment) :
    (CourseClassModel.Data.HandoutsList) -> Unit {

    override fun invoke(handoutsData: CourseClassModel.Data.HandoutsList) {
        (fragment.activity as? ClassCourseActivity)?.startDownLoadHandouts(
            2, handoutsData.courseName,
            handoutsData, fragment.courseTypeName, fragment.courseTypeSubclassName
        )
    }

}
