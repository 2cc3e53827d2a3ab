/*
 * Contract for recording lists: singles, series, a series' children and planned items each have a
 * load method streaming the data as Resource states and a reload method whose flow yields a
 * Boolean.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.Resource

import kotlinx.coroutines.flow.Flow

interface GetRecordingsInteractor {

    fun loadSingles(): Flow<Resource<List<SingleRecording>>>

    fun reloadSingles(): Flow<Resource<Boolean>>

    fun loadSeries(): Flow<Resource<List<SeriesRecording>>>

    fun reloadSeries(): Flow<Resource<Boolean>>

    fun getSeries(seriesId: String, isPlanned: Boolean): Flow<Resource<SeriesRecording?>>

    fun loadChildren(seriesId: String, isPlanned: Boolean): Flow<Resource<List<SingleRecording>>>

    fun reloadChildren(seriesId: String, isPlanned: Boolean): Flow<Resource<Boolean>>

    fun loadPlanned(): Flow<Resource<List<Any>>>

    fun reloadPlanned(): Flow<Resource<Boolean>>

}
