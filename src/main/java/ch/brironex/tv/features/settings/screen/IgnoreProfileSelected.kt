/*
 * Singleton profile callback that ignores the profile it receives and returns Unit.
 */
package ch.brironex.tv.features.settings.screen

import ch.brironex.tv.features.settings.model.ProfileUi

private object IgnoreProfileSelected : (ProfileUi) -> Unit {
    override fun invoke(p1: ProfileUi) = Unit
}
