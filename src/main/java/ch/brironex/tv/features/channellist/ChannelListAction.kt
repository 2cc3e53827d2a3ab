/*
 * Distinguishes creating a new channel list from editing an existing one by id, each carrying its
 * title string resource.
 */
package ch.brironex.tv.features.channellist

import androidx.annotation.StringRes
import ch.brironex.tv.presentation.R

sealed class ChannelListAction(@StringRes val title: Int) {

    object Create : ChannelListAction(R.string.channel_management_title_new_list)

    class Edit(val channelListId: String) : ChannelListAction(R.string.channel_management_title_edit_list)

    companion object {

        const val CREATE = "CREATE"
        const val EDIT = "EDIT"
    }
}
