/*
 * Holds one fixed Compose colour, the background for the PIN recovery dial box.
 */
package ch.brironex.tv.ui.theme

import androidx.compose.ui.graphics.Color

object PinRecover {
    val DialBoxBackground = Color(0xFF333333)
}
