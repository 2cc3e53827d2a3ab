/*
 * Groups the background and text values used for snackbars.
 */
package ch.brironex.tv.ui.theme

object SnackBar {

    val Background = White

    val TextColor = Grey95
}
