package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ch.brironex.tv.data.database.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow

/**
 * The Data Access Object for the ProfileEntity class.
 */
@Dao
interface ProfileDao {

    /**
     * Use [replaceProfiles] for safe store of all profiles to the database (that method uses deleteProfiles() and
     * storeProfiles() methods)
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeProfiles(list: List<ProfileEntity>)

    @Query("SELECT * FROM profile")
    fun loadProfiles(): Flow<List<ProfileEntity>>

    @Query("DELETE FROM profile")
    fun deleteProfiles()

    @Transaction
    fun replaceProfiles(list: List<ProfileEntity>) {
        // Deleting first drops profiles missing from the new list. REPLACE alone would only
        // overwrite conflicting rows.
        deleteProfiles()
        storeProfiles(list)
    }

    /**
     * A conflicting row is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addProfile(profileEntity: ProfileEntity)

    @Update
    fun update(profileEntity: ProfileEntity)

}
