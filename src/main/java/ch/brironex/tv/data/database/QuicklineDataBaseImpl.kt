/*
 * Defines the Room database over eight entity tables at schema version 5, using Converters for
 * column types. createOrGet hands every caller one shared instance, which is built lazily the
 * first time it is needed.
 */
package ch.brironex.tv.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ch.brironex.tv.data.database.entity.ActiveProfileEntity
import ch.brironex.tv.data.database.entity.ChannelEntity
import ch.brironex.tv.data.database.entity.ChannelListAssociativeTableEntity
import ch.brironex.tv.data.database.entity.ChannelListEntity
import ch.brironex.tv.data.database.entity.Converters
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.database.entity.RecentSearchEntity
import ch.brironex.tv.data.database.entity.RecordingEntity
import ch.brironex.tv.data.database.entity.RecordingIndicatorEntity

@Database(
    entities = [
        ProfileEntity::class,
        ActiveProfileEntity::class,
        ChannelListEntity::class,
        ChannelListAssociativeTableEntity::class,
        ChannelEntity::class,
        RecentSearchEntity::class,
        RecordingEntity::class,
        RecordingIndicatorEntity::class
    ],
    version = 5,
    exportSchema = true
)
@TypeConverters(Converters::class)
@Suppress("unused")
abstract class QuicklineDataBaseImpl : RoomDatabase(), QuicklineDataBase {

    companion object {

        private const val DATABASE_NAME = "quickline.db"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: QuicklineDataBase? = null
        private val LOCK = Any()

        /**
         * This is double-checked locking: once the instance exists, the first read skips the lock,
         * and the second check inside the lock stops two threads building two databases.
         */
        fun createOrGet(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDataBase(context).also { instance = it }
        }

        private fun buildDataBase(context: Context): QuicklineDataBase =
            Room.databaseBuilder(context.applicationContext, QuicklineDataBaseImpl::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build()

    }

}
