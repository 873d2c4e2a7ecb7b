package com.prinevo.tablet.common.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A course video cached for one account; cacheSuccess turns 1 when the download is complete.
 */
@Entity
data class CacheCourseRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var phone: String,
    var companyId: String,
    var sourceUrl: String,
    var sourceDes: String,
    var cacheSuccess: Int,
    var progress: Int,
    var classId: String,
    var className: String,
    var courseId: String,
    var courseName: String,
    var chapterId: String,
    var chapterName: String,
    var sectionId: String,
    var sectionName: String,
    var totalSize: Long,
    var createTime: Long
)
