/*
 * Builds the parameter maps for requests that list recordings, or the child recordings of one
 * recording, by turning integer state and sort codes into filter and sort expressions. Every
 * public function either fills a fresh map itself or delegates to the child builder that takes a
 * state. Private helpers add the stateFilter, sortBy and exclusive entries, and offset and limit
 * are added last. An unknown state code makes a helper throw IllegalArgumentException, so no map
 * is returned for it.
 */
package ch.brironex.tv.domain.repository

object BuildRecordingsRequestParams {

    /**
     * These state codes are shared by both builders, but only the top-level recordings filter
     * accepts FAILED; the child builder throws for it.
     */
    const val PLANNED: Int = 1
    const val RECORDED: Int = 2
    const val FAILED: Int = 3
    private const val ALL: Int = 0
    private const val ALPHABETICALLY: Int = 7
    const val START_TIME_DESCENDING: Int = 8
    private const val AVAILABILITY: Int = 9
    const val CREATION_TIME_DESCENDING: Int = 10
    /**
     * This is the default page size for buildRecordingsRequestParams; it has the same value as
     * CREATION_TIME_DESCENDING but only ever feeds limit.
     */
    const val PAGE_LENGTH: Int = 10

    /**
     * Returns the request params for the full list of planned child recordings with the given offset.
     */
    fun getPlannedChildRecordingsRequestParams(
        recordingId: String,
        offset: Int,
        limit: Int,
    ): HashMap<String, Any> {
        return buildChildRecordingsRequestParams(recordingId, PLANNED, offset, limit)
    }

    /**
     * Returns the request params for the full list of child recordings with the given state and offset.
     */
    fun buildChildRecordingsRequestParams(
        recordingId: String,
        stateFilter: Int,
        offset: Int,
        limit: Int,
    ): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        params["recordingId"] = recordingId
        // Adds both stateFilter and sortBy, and throws for FAILED or any code other than ALL,
        // PLANNED or RECORDED.
        setChildRecordingsParamsForStateFilter(params, stateFilter)
        params["offset"] = offset.toInt()
        params["limit"] = limit.toInt()
        return params
    }

    /**
     * Returns the request params for the full list of recorded child recordings with the given offset.
     */
    fun buildChildRecordingsRequestParams(
        recordingId: String,
        offset: Int,
        limit: Int,
    ): HashMap<String, Any> {
        return buildChildRecordingsRequestParams(recordingId, RECORDED, offset, limit)
    }

    /**
     * Returns the request params for the full list of recordings with the given state and offset.
     * If state is [PLANNED] or [RECORDED], "exclusive=true" will be added.
     **/
    fun buildRecordingsRequestParams(
        stateFilter: Int,
        sortBy: Int,
        offset: Int,
        limit: Int = PAGE_LENGTH,
    ): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        setRecordingsParamsForStateFilter(params, stateFilter)
        // For example, RECORDED with sortBy 0 and offset 20 gives stateFilter
        // "(State==Complete||State==Failed)", sortBy "~StartTime", exclusive "true", offset 20 and
        // limit 10.
        setRecordingsParamsForSorting(params, sortBy, stateFilter)
        setRecordingsParamsExclusiveOnly(params, stateFilter)
        params["offset"] = offset.toInt()
        params["limit"] = limit.toInt()
        return params
    }

    private fun setRecordingsParamsExclusiveOnly(params: HashMap<String, Any>, stateFilter: Int) {
        // ALL and FAILED requests get no exclusive key at all, rather than a false value.
        when (stateFilter) {
            PLANNED, RECORDED -> params["exclusive"] = "true"
        }
    }

    private fun setRecordingsParamsForSorting(params: HashMap<String, Any>, sortBy: Int, stateFilter: Int) {
        val sortByParam: String = when (sortBy) {
            START_TIME_DESCENDING -> "~StartTime"
            ALPHABETICALLY -> "Name"
            AVAILABILITY -> "AvailabilityStart"
            CREATION_TIME_DESCENDING -> "~CreateTime"
            else -> {
                // Unlisted sort codes fall back by state, so sortBy 0 gives "StartTime" for
                // PLANNED, ALL or FAILED and "~StartTime" only for RECORDED.
                if (stateFilter != RECORDED) {
                    "StartTime"
                } else {
                    "~StartTime"
                }
            }
        }

        params["sortBy"] = sortByParam
    }

    private fun setRecordingsParamsForStateFilter(params: HashMap<String, Any>, stateFilter: Int) {
        when (stateFilter) {
            ALL -> params["stateFilter"] = "(State==Complete||State==Failed||State==Scheduled)"
            PLANNED -> params["stateFilter"] = "(State==Scheduled||State==Failed)"
            RECORDED -> params["stateFilter"] = "(State==Complete||State==Failed)"
            FAILED -> params["stateFilter"] = "(State==Failed)"
            else -> throw IllegalArgumentException("Unknown Recording State: $stateFilter")
        }
    }

    private fun setChildRecordingsParamsForStateFilter(
        params: HashMap<String, Any>,
        stateFilter: Int,
    ) {
        when (stateFilter) {
            // ALL adds only a sort order, so the child request carries no stateFilter key.
            ALL -> {
                params["sortBy"] = "~StartTime"
            }
            PLANNED -> {
                // Unlike the top-level PLANNED filter, this one is a negation that also leaves out
                // Failed and Deleted children.
                params["stateFilter"] = "(State!=Complete&&State!=Failed&&State!=Deleted)"
                params["sortBy"] = "StartTime"
            }
            RECORDED -> {
                params["stateFilter"] = "(State==Complete||State==Failed)"
                params["sortBy"] = "~StartTime"
            }
            else -> throw IllegalArgumentException("Unknown Recording State: $stateFilter")
        }
    }
}
