/*
 * Holds the active profile as a row of activeprofile joined to profile, read as a flow of one
 * FullProfileEntity. Writes should go through replaceActiveProfile, which empties the table before
 * inserting, so only the new row remains.
 */
package ch.brironex.tv.data.database.dao

import android.util.Log
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import ch.brironex.tv.data.database.entity.ActiveProfileEntity
import ch.brironex.tv.data.database.entity.FullProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@Dao
interface ActiveProfileDao {

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM profile JOIN activeprofile ON profile.id = activeprofile.profileId")
    fun loadActiveProfile(): Flow<List<FullProfileEntity>>

    /**
     * Empty results are logged and skipped, so collectors wait rather than receive nothing. The
     * first joined row is emitted, and distinctUntilChanged drops re-emissions equal to the last
     * one when writes to either table rerun the query.
     */
    fun getActiveProfile(): Flow<FullProfileEntity> = loadActiveProfile()
        .filter {
            if (it.isEmpty()) {
                Log.w(TAG, "DB table with active profile is empty [FullProfileEntity].")
            }
            it.isNotEmpty()
        }
        .map {
            it.first()
        }
        .distinctUntilChanged()

    /**
     * Use [replaceActiveProfile] for safe update of active profile
     * (that method uses clearTable() and storeActiveProfile() methods)
     */
    @Insert(entity = ActiveProfileEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun storeActiveProfile(fullProfile: FullProfileEntity)

    @Query("DELETE FROM activeprofile")
    fun clearTable()

    /**
     * The delete and the insert commit together, so observers never see an empty table between
     * them.
     */
    @Transaction
    fun replaceActiveProfile(fullProfile: FullProfileEntity) {
        clearTable()
        storeActiveProfile(fullProfile)
    }

    /**
     * Update matches the row by the primary key of ActiveProfileEntity and changes nothing when no
     * such row exists.
     */
    @Update(entity = ActiveProfileEntity::class)
    fun update(fullProfileEntity: FullProfileEntity)

    companion object {
        const val TAG = "ActiveProfileDao"
    }
}
