/*
 * Forwards a chosen handout to the hosting ClassCourseActivity's download starter in mode 1, with
 * the fragment's course type names. Nothing happens when the fragment is not in that activity.
 */
package com.prinevo.tablet.mine.fragment

import com.prinevo.tablet.common.model.CourseClassModel
import com.prinevo.tablet.mine.activity.ClassCourseActivity

internal class HandoutsDownloadOneCallback(private val fragment: ClassCourseListFragment) :
    (CourseClassModel.Data.HandoutsList) -> Unit {

    override fun invoke(handoutsData: CourseClassModel.Data.HandoutsList) {
        (fragment.activity as? ClassCourseActivity)?.startDownLoadHandouts(
            1, handoutsData.courseName,
            handoutsData, fragment.courseTypeName, fragment.courseTypeSubclassName
        )
    }

}
