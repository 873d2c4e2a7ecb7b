/*
 * Room DAOs for the video and handout download records. Lookups match the account (phone and
 * companyId) plus the content's ids. Inserts have no conflict rule and no unique key, so callers
 * check for an existing row first to avoid duplicates. All calls are blocking, and Room rejects
 * them on the main thread unless the database allows it.
 */
package com.prinevo.tablet.common.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CacheCourseRecordDao {
    /**
     * phone and companyId are not in the filter, so this sets the status on every account's row
     * for the section.
     */
    @Query("UPDATE CacheCourseRecord SET cacheSuccess = :status WHERE classId = :classId AND courseId = :courseId AND chapterId = :chapterId AND sectionId = :sectionId")
    fun updateCacheStatus(classId: String, courseId: String, chapterId: String, sectionId: String, status: Int)

    /**
     * A non-empty result means this account already has the section recorded.
     */
    @Query("SELECT * FROM CacheCourseRecord WHERE phone = :phone AND companyId = :companyId AND classId = :classId AND courseId = :courseId AND chapterId = :chapterId AND sectionId = :sectionId")
    fun getExists(phone: String, companyId: String, classId: String, courseId: String, chapterId: String, sectionId: String): List<CacheCourseRecord>

    /**
     * The same lookup as the previous one, without the account, so it matches any account's rows.
     */
    @Query("SELECT * FROM CacheCourseRecord WHERE classId = :classId AND courseId = :courseId AND chapterId = :chapterId AND sectionId = :sectionId")
    fun getExists(classId: String, courseId: String, chapterId: String, sectionId: String): List<CacheCourseRecord>

    /**
     * Room treats an id of 0 as unset with autoGenerate and assigns a new id.
     */
    @Insert
    fun insert(records: List<CacheCourseRecord>)

    /** One account's videos, newest first: being cached (cacheSuccess 0) or cached (1). */
    @Query("SELECT * FROM CacheCourseRecord WHERE phone = :phone AND companyId = :companyId AND cacheSuccess = :cacheSuccess ORDER BY id DESC")
    fun getByCacheStatus(phone: String, companyId: String, cacheSuccess: Int): List<CacheCourseRecord>
}

@Dao
interface HandoutsRecordDao {
    /**
     * An empty list means this account has no record of the handout for the class.
     */
    @Query("SELECT * FROM HandoutsRecord WHERE phone = :phone AND companyId = :companyId AND classId = :classId AND handoutUrl = :handoutUrl")
    fun get(phone: String, companyId: String, classId: String, handoutUrl: String): List<HandoutsRecord>

    @Insert
    fun insert(record: HandoutsRecord)

    /**
     * Matches by URL alone, so every row holding this URL changes, whatever the account or class.
     */
    @Query("UPDATE HandoutsRecord SET downloadSuccess = :status WHERE handoutUrl = :url")
    fun updateStatus(url: String, status: Int)
}

@Dao
interface NewHandoutsRecordDao {
    /**
     * A count above zero means the account already has this handout recorded under the course and
     * category.
     */
    @Query("SELECT COUNT(*) FROM NewHandoutsRecord WHERE phone = :phone AND companyId = :companyId AND classId = :classId AND courseId = :courseId AND categoryId = :categoryId AND handoutsUrl = :handoutsUrl")
    fun countRecords(phone: String, companyId: String, classId: String, courseId: String, categoryId: String, handoutsUrl: String): Int

    /**
     * Adds the row without any check, so callers call countRecords first.
     */
    @Insert
    fun insert(record: NewHandoutsRecord)

    /** One account's downloaded handouts, newest first. */
    @Query("SELECT * FROM NewHandoutsRecord WHERE phone = :phone AND companyId = :companyId ORDER BY id DESC")
    fun getAll(phone: String, companyId: String): List<NewHandoutsRecord>
}
