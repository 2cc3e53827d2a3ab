/*
 * Holds the search text field's composable pieces as fields of one object. They are a body-style
 * title label, back and close icons tinted with the theme's onPrimary color, a button-style title
 * for a row, and a sample layout. The sample stacks SearchTextField above SearchTextFieldCover in
 * a column on the theme's secondary color. Each piece reads only theme values and string
 * resources, so it resolves against whichever MaterialTheme encloses the call site.
 */
package ch.brironex.tv.features.search.advanced.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension

@Suppress("FunctionName", "unused")
internal object ComposableSingletonsSearchTextFieldKt {
  @JvmField
  val lambda1: @Composable (() -> Unit) = @Composable {
    // Uses body1 typography; lambda4 shows the same string in button style with an explicit
    // onPrimary color, inside a row scope.
    Text(text = stringResource(R.string.feature_search_title), style = MaterialTheme.typography.body1, fontWeight = FontWeight.Normal)
  }

  @JvmField
  val lambda2: @Composable (() -> Unit) = @Composable {
    // A null content description makes accessibility services treat the icon as decorative.
    Icon(imageVector = Icons.Rounded.ArrowBack, tint = MaterialTheme.colors.onPrimary, contentDescription =null)
  }

  @JvmField
  val lambda3: @Composable (() -> Unit) = @Composable {
    Icon(imageVector = Icons.Rounded.Close, tint = MaterialTheme.colors.onPrimary, contentDescription =null)
  }

  @JvmField
  val lambda4: @Composable (RowScope.() -> Unit) = @Composable {
    Text(text = stringResource(R.string.feature_search_title), style = MaterialTheme.typography.button, color =
        MaterialTheme.colors.onPrimary, fontWeight = FontWeight.Normal)
  }

  @JvmField
  val lambda5: @Composable (() -> Unit) = @Composable {
    // Background comes before padding, so the tiny spacing around the children is also filled with
    // the secondary color; the children are separated by the small spacing.
    Column(Modifier.background(MaterialTheme.colors.secondary).padding(Dimension.spacingTiny)
        , verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)) {
      // textColor is set to the same secondary color as the column's background.
      SearchTextField(Modifier.fillMaxWidth().padding(horizontal = Dimension.spacingSmall)
          .height(Dimension.SearchTextField.height), textColor = MaterialTheme.colors.secondary)
      SearchTextFieldCover()
    }
  }
}
