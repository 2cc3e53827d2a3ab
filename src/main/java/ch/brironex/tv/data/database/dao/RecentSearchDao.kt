/*
 * Keeps recent search keywords per profile, each with a timestamp that orders them. The count and
 * oldest-keyword queries give the size and the earliest entry of one profile's history.
 */
package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.brironex.tv.data.database.entity.RecentSearchEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("UnusedReceiverParameter")
interface RecentSearchDao {

    @Query("SELECT COUNT(id) FROM recent_search WHERE profile_id = :profileId")
    fun countStoredKeywords(profileId: String): Flow<Int>

    /**
     * Ascending order with LIMIT 1 picks the keyword with the smallest timestamp for the profile.
     */
    @Query("SELECT keyword FROM recent_search WHERE profile_id = :profileId ORDER BY timestamp ASC LIMIT 1")
    fun getOldestKeyword(profileId: String): Flow<String>

    /**
     * Returns the newest matching row, or null when this profile has never stored the keyword.
     */
    @Query("SELECT * FROM recent_search WHERE keyword = :keyword AND profile_id = :profileId ORDER BY timestamp DESC")
    fun isKeywordStored(keyword: String, profileId: String): Flow<RecentSearchEntity?>

    /**
     * Deletes every row with this keyword for the profile, duplicates included. The parameters
     * come profileId first, the reverse of isKeywordStored.
     */
    @Query("DELETE FROM recent_search WHERE keyword = :keyword AND profile_id = :profileId")
    fun remove(profileId: String, keyword: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun store(recentSearch: RecentSearchEntity)

    /**
     * The newest searches come first because of the descending timestamp order.
     */
    @Query("SELECT * FROM recent_search WHERE profile_id = :profileId ORDER BY timestamp DESC")
    fun load(profileId: String): Flow<List<RecentSearchEntity>>

}
