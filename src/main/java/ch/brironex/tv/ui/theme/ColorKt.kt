/*
 * Shared Compose colour constants, gradient brushes, a text shadow and a dark Material palette
 * built from those colours. Each literal is 0xAARRGGBB, so its first byte is the alpha; the names
 * mostly follow an opaque grey scale or an alpha percentage.
 */
package ch.brironex.tv.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

// Background
val GreyBackground = Color(0xFF212121)

val Grey10 = Color(0xFFE7E7E7)
val Grey20 = Color(0xFFCCCCCC)
val Grey30 = Color(0xFFAEAEAE)
val Grey50 = Color(0xFF747474)
val Grey70 = Color(0xFF3F3F3F)
val Grey80 = Color(0xFF2A2A2A)
val Grey85 = Color(0xFF262626)
val Grey90 = Color(0xFF191919)
val Grey95 = Color(0xFF0C0C0C)

/**
 * The alpha byte gives the percentage, so 0x80 = 128/255 ≈ 50 % and 0x4D = 77/255 ≈ 30 %.
 */
val BlackAlpha50 = Color(0x80000000)
val BlackAlpha30 = Color(0x4D000000)
val BlackAlpha20 = Color(0x33000000)
val WhiteAlpha10 = Color(0x1AFFFFFF)
val WhiteAlpha15 = Color(0x26FFFFFF)
val WhiteAlpha20 = Color(0x33FFFFFF)
val WhiteAlpha30 = Color(0x4CFFFFFF)
val WhiteAlpha50 = Color(0x80FFFFFF)
/**
 * 0xB3 = 179/255 ≈ 70 % and 0xCC = 204/255 = 80 %.
 */
val WhiteAlpha70 = Color(0xB3FFFFFF)
val WhiteAlpha80 = Color(0xCCFFFFFF)

val White = Color.White

val Red70 = Color(0xFFE04C73)
val Brand = Color(0xFFD40037)
val Amber = Color(0xFFFFC107)
val TransparentAmber = Color(0x54FFC107) // amber, 33 % alpha

val SilverDarken05 = Color(0xFFD7DAE4)

// Gradients
val MainBackgroundGradient = Brush.verticalGradient(listOf(Grey90, Grey95))
/**
 * Fades from opaque GreyBackground at the left edge to fully transparent at the right.
 */
val GradientGreyToTransparent = Brush.horizontalGradient(listOf(GreyBackground, Color.Transparent))
val TileBackground = Color(0x19FFFFFF) // white, 10 % alpha

// Text shadow
val TextShadow = Shadow(
  color = Color(0x80000000),
  offset = Offset(1.5f, 1.5f),
  blurRadius = 0.1f,
)

/**
 * darkColors fills every role not listed here, such as error, with Material's dark defaults; Brand
 * serves as both secondary and secondaryVariant.
 */
val QuicklinePaletteDark = darkColors(
  primary = Grey90,
  secondary = Brand,
  secondaryVariant = Brand,
  background = Grey95,
  surface = Grey85,
  onSecondary = Grey30,
  onPrimary = White,
  onSurface = White,
)
