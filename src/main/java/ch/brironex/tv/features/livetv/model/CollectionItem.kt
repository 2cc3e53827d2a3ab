/*
 * Describes a channel collection, its programs and whether it is selected. An empty id together
 * with an empty name marks the all-channels entry, which createAllChannelsCollection builds.
 */
package ch.brironex.tv.features.livetv.model

data class CollectionItem(
        val name: String,
        val collectionId: String,
        val isPersonal: Boolean,
        val isEditable: Boolean,
        val profileId: String,
        val programsList: List<ProgramItem>,
        val isSelected: Boolean
) {
    /**
     * A collection with an empty id but a non-empty name does not count as all channels.
     */
    val isAllChannels: Boolean
        get() = collectionId.isEmpty() && name.isEmpty()

    companion object {
        fun createAllChannelsCollection(programsList: List<ProgramItem>, isSelected: Boolean): CollectionItem {
            return CollectionItem(
                    name = "",
                    collectionId = "",
                    isPersonal = false,
                    isEditable = false,
                    profileId = "",
                    programsList = programsList,
                    isSelected = isSelected
            )
        }
    }
}
