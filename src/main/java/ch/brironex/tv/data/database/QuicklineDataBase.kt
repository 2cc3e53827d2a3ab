/*
 * Declares the DAO accessors of the app's database, so callers can depend on this interface;
 * QuicklineDataBaseImpl implements it, and Room supplies each accessor's body.
 */
package ch.brironex.tv.data.database

import ch.brironex.tv.data.database.dao.ActiveProfileDao
import ch.brironex.tv.data.database.dao.ChannelDao
import ch.brironex.tv.data.database.dao.ChannelListDao
import ch.brironex.tv.data.database.dao.IndicatorDao
import ch.brironex.tv.data.database.dao.ProfileDao
import ch.brironex.tv.data.database.dao.RecentSearchDao
import ch.brironex.tv.data.database.dao.RecordingDao

interface QuicklineDataBase {
    fun profileDao(): ProfileDao
    fun activeProfileDao(): ActiveProfileDao
    fun channelListDao(): ChannelListDao
    fun channelDao(): ChannelDao
    fun recentSearchDao(): RecentSearchDao
    fun recordingDao(): RecordingDao
    fun indicatorsDao(): IndicatorDao
}
