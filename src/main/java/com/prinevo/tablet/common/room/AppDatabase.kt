/*
 * Room database holding the three download record tables, each with its DAO. It is at version 1
 * with no exported schema, so a changed entity also needs a new version.
 */
package com.prinevo.tablet.common.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CacheCourseRecord::class, HandoutsRecord::class, NewHandoutsRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cacheCourseRecordDao(): CacheCourseRecordDao
    abstract fun handoutsRecordDao(): HandoutsRecordDao
    abstract fun newHandoutsRecordDao(): NewHandoutsRecordDao
}
