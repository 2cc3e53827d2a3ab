/*
 * Singleton click handler whose invocation does nothing and returns Unit.
 */
package ch.brironex.tv.features.settings.screen

private object CreateProfileButtonClick : () -> Unit {
    override fun invoke() = Unit
}
