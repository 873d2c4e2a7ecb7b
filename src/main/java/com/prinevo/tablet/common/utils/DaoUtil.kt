package com.prinevo.tablet.common.utils

import androidx.room.Room
import com.prinevo.tablet.common.room.AppDatabase

/**
 * Hands out the DAOs of the app's database. App's download handlers query on the main thread,
 * so main-thread queries are allowed.
 */
object DaoUtil {
    /**
     * Built on first use, so AppUtil must already hold the application before any DAO is asked
     * for.
     */
    private val db by lazy {
        Room.databaseBuilder(AppUtil.getApplication(), AppDatabase::class.java, "tablet.db").allowMainThreadQueries().build()
    }

    fun getCacheCourseRecordDao() = db.cacheCourseRecordDao()

    fun getHandoutsRecordDao() = db.handoutsRecordDao()

    fun getNewHandoutsRecordDao() = db.newHandoutsRecordDao()
}
