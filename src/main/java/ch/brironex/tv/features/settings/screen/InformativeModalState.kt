/*
 * Holds string resource ids for a modal's title and message.
 */
package ch.brironex.tv.features.settings.screen

import androidx.annotation.StringRes

data class InformativeModalState(
  @param:StringRes val title: Int,
  @param:StringRes val message: Int,
)
