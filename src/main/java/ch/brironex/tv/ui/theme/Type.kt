package ch.brironex.tv.ui.theme

import androidx.compose.material.Typography

/** The app's text styles: Material's defaults. */
val typography = Typography()
