/*
 * Turns a list index into an item key by applying the key function to that profile.
 */
package ch.brironex.tv.features.settings.screen

import ch.brironex.tv.features.settings.model.ProfileUi

private class ItemKeyLambda(
    private val key: (ProfileUi) -> Any,
    private val items: List<ProfileUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside the bounds of items throws from the list lookup.
        return key(items[index])
    }
}
