/*
 * Holds a shared no-argument callback whose invocation has no effect.
 */
package ch.brironex.tv.ui.component.player

internal val adSkipButtonNoOp: () -> Unit = {}
