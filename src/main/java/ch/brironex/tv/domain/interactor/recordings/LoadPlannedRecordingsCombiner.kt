/*
 * Suspending two-argument function that joins the series recordings, then the single recordings,
 * into one untyped list.
 */
package ch.brironex.tv.domain.interactor.recordings

internal class LoadPlannedRecordingsCombiner : suspend (
    List<SeriesRecording>,
    List<SingleRecording>
) -> List<Any> {
    override suspend fun invoke(series: List<SeriesRecording>, singles: List<SingleRecording>): List<Any> {
        return series + singles
    }
}
