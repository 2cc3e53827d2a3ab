/*
 * Room database holding the CacheEntry table at schema version 2, exposed through a single lazily
 * built instance per process. Callers get CacheDao from getInstance and query it directly.
 */
package ch.brironex.tv.data.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [CacheEntry::class], version = 2)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    companion object {
        /**
         * Guards the check-and-create of INSTANCE so that concurrent first calls build only one
         * database.
         */
        private val lock = Object()
        private var INSTANCE: CacheDatabase? = null
        private const val DB_NAME = "Cache.db"

        fun getInstance(context: Context): CacheDatabase {
            synchronized(lock) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries lets the DAO's blocking calls run on the main thread
                    // without Room throwing.
                    INSTANCE = Room.databaseBuilder(
                        context,
                        CacheDatabase::class.java,
                        DB_NAME
                    )
                        .addMigrations(MIGRATION_1_2)
                        .allowMainThreadQueries()
                        .build()
                }
                // Still inside the lock, INSTANCE was assigned above if it was null, so the
                // non-null assertion holds.
                return INSTANCE!!
            }
        }

        // Rebuilds the table with keyMD5 as primary key, keeping existing rows
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `CacheEntry2` (`keyMD5` TEXT NOT NULL, `value` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`keyMD5`))")
                // INSERT OR REPLACE keeps one row per keyMD5 when the old table held duplicates,
                // since a later copied row overwrites an earlier one.
                database.execSQL("INSERT OR REPLACE INTO CacheEntry2 SELECT `keyMD5`, `value`, `timestamp` FROM CacheEntry")
                // The old table is dropped before the rename, because CacheEntry2 cannot take the
                // name while CacheEntry still exists.
                database.execSQL("DROP TABLE CacheEntry")
                database.execSQL("ALTER TABLE CacheEntry2 RENAME TO CacheEntry")
            }
        }
    }
}
