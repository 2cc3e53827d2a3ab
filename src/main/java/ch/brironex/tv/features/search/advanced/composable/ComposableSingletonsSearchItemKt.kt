/*
 * Holds the search item's composable content blocks as fields of one object, so each block is a
 * single shared lambda instance. The box-scoped blocks draw a series image at two sizes, a
 * white-tinted cast-person icon, and an overflow icon on a white circle. The two parameterless
 * blocks both render the preview content. None of the blocks takes parameters.
 */
package ch.brironex.tv.features.search.advanced.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.greyBackground
import ch.brironex.tv.ui.theme.white

@Suppress("FunctionName", "unused")
internal object ComposableSingletonsSearchItemKt {
  @JvmField
  val lambda1: @Composable (BoxScope.() -> Unit) = @Composable {
  }

  @JvmField
  val lambda2: @Composable (BoxScope.() -> Unit) = @Composable {
  }

  @JvmField
  val lambda3: @Composable (ColumnScope.() -> Unit) = @Composable {
  }

  @JvmField
  val lambda4: @Composable (BoxScope.() -> Unit) = @Composable {
    // Size comes before padding, so the header width is the image's outer size and the small
    // spacing insets the drawing inside it.
    Image(painter = painterResource(R.drawable.ic_series_shadowed), modifier = Modifier.size(
        Dimension.SearchItem.headerWidth).padding(Dimension.spacingSmall), contentDescription =null)
  }

  @JvmField
  val lambda5: @Composable (BoxScope.() -> Unit) = @Composable {
    Image(painter = painterResource(R.drawable.ic_series_shadowed), modifier = Modifier.size(
        Dimension.SearchItem.actionableIconSize), contentDescription =null)
  }

  @JvmField
  val lambda6: @Composable (BoxScope.() -> Unit) = @Composable {
    // vectorResource loads the drawable as an ImageVector, which lets Icon apply the white tint.
    Icon(imageVector = ImageVector.vectorResource(R.drawable.ic_cast_person), tint = white,
        modifier = Modifier.size(Dimension.tinyIconSize), contentDescription
        =null)
  }

  @JvmField
  val lambda7: @Composable (BoxScope.() -> Unit) = @Composable {
    Box(modifier = Modifier.background(color = white, shape = CircleShape)) {
      // Rotating by 90 degrees turns the vertical three-dot glyph horizontal; the grey icon sits
      // on the white circular background.
      Icon(imageVector = Icons.Default.MoreVert, tint = greyBackground,
          modifier = Modifier.rotate(90f), contentDescription =null)
    }
  }

  /**
   * lambda8 and lambda9 both render the same preview content.
   */
  @JvmField
  val lambda8: @Composable (() -> Unit) = @Composable {
    SearchItemContentForPreview()
  }

  @JvmField
  val lambda9: @Composable (() -> Unit) = @Composable {
    SearchItemContentForPreview()
  }
}
