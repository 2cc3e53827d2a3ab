/*
 * Flags each program visible or hidden by a channel-name search without dropping any, so the list
 * keeps its size and order.
 */
package ch.brironex.tv.features.livetv.viewmodel

import ch.brironex.tv.features.livetv.model.ProgramItem

object AllChannelsViewModelFiltering {
    fun filterPrograms(
        programs: List<ProgramItem>,
        phrase: String
    ): List<ProgramItem> {
        return programs.map { program ->
            val matchesFilter = phrase.isBlank() ||
                program.channelInfo.channelNameSearchable.contains(
                    phrase,
                    ignoreCase = true
                )
            program.copy(isVisible = matchesFilter)
        }
    }
}
