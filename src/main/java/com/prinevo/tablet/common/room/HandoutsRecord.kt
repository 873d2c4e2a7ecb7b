package com.prinevo.tablet.common.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A class handout downloaded for one account; downloadSuccess turns 1 when the file is complete.
 */
@Entity
data class HandoutsRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var phone: String,
    var companyId: String,
    var handoutName: String,
    var handoutUrl: String,
    var downloadSuccess: Int,
    var progress: Int,
    var classId: String,
    var className: String,
    var courseName: String,
    var coverUrl: String
)
