/*
 * Function object whose invoke does nothing, usable wherever a no-argument action is required.
 */
package ch.brironex.tv.features.settings.screen

private object RoundRowIndicatorAction : () -> Unit {
    override fun invoke() {
    }
}
