/*
 * Converts a ChannelList into a CollectionItem by copying its fields and mapping each element
 * through toProgram in order. The result always starts unselected.
 */
@file:JvmName("CollectionItemKt")

package ch.brironex.tv.features.livetv.model

import ch.brironex.tv.data.traxis.model.ChannelList

fun ChannelList.toChannelCollection(): CollectionItem {
    return CollectionItem(
            name = this.name,
            collectionId = this.id,
            isPersonal = this.isPersonal,
            isEditable = this.isEditable,
            profileId = this.profileId,
            programsList = this.map { it.toProgram() },
            isSelected = false
    )
}
