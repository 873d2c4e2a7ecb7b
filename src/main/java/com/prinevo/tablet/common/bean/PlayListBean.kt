package com.prinevo.tablet.common.bean

/**
 * One section's video in every quality it comes in; downLoadPos picks the quality to cache.
 */
data class PlayListBean(
    var canDownLoad: Boolean,
    var classId: String,
    var className: String,
    var courseId: String,
    var courseName: String,
    var chapterId: String,
    var chapterName: String,
    var sectionId: String,
    var sectionName: String,
    var sourceInfoBeans: MutableList<SourceInfoBean>,
    var downLoadPos: Int = 0
) {
    /**
     * downLoadPos indexes a list of these, so it must stay below sourceInfoBeans.size.
     */
    data class SourceInfoBean(
        var sourceUrl: String,
        var sourceDes: String
    )
}
