/*
 * Singleton zero-argument function object that performs no action when invoked.
 */
package ch.brironex.tv.features.settings.screen

private object EmptyClick : () -> Unit {
    override fun invoke() = Unit
}
