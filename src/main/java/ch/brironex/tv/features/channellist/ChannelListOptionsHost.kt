/*
 * Receives the options dialog's privacy choice and channel list delete requests.
 */
package ch.brironex.tv.features.channellist

interface ChannelListOptionsHost {
  fun onResult(isPublic: Boolean)
  fun onDeleteChannelList(listId: String)
}
