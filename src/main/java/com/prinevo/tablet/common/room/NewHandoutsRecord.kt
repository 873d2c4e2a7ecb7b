package com.prinevo.tablet.common.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A handout of a course's category, downloaded for one account.
 */
@Entity
data class NewHandoutsRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var phone: String,
    var companyId: String,
    var coverUrl: String,
    var classId: String,
    var className: String,
    var courseId: String,
    var courseName: String,
    var categoryId: String,
    var categoryName: String,
    var handoutsName: String,
    var handoutsUrl: String
)
