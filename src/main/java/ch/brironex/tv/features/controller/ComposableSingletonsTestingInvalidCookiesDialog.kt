/*
 * Supplies three fixed pieces of UI as composable lambdas that are created once. Two take a
 * LazyItemScope receiver, for lazy-list items, and one takes a RowScope receiver, for a label.
 * Keeping them in an object lets every recomposition reuse the same instances, and none of them
 * reads state, so all three are untracked.
 */
package ch.brironex.tv.features.controller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName", "ClassName", "UNCHECKED_CAST")
object `ComposableSingletons$TestingInvalidCookiesDialogKt` {
  /**
   * Draws white text with 15 dp of padding on every side; the item-scope receiver is ignored.
   */
  internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 518007295,
    tracked = false,
    block = @Composable { _: LazyItemScope ->
      Text(
        text = "Testing Invalid cookies",
        color = Color.White,
        modifier = Modifier.padding(15.dp),
      )
    },
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Uses the RowScope shape, so unlike its neighbours this lambda goes into a row-content slot
   * rather than a list item.
   */
  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = -1814950710,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text(text = "Clear cookies")
    },
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Draws centred italic text as a lazy-list item, keeping the default colour, unlike the white
   * header above.
   */
  internal var lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
    key = -1446387037,
    tracked = false,
    block = @Composable { _: LazyItemScope ->
      Text(
        text = "No cookies seen",
        textAlign = TextAlign.Center,
        fontStyle = FontStyle.Italic,
      )
    },
  ) as Function3<LazyItemScope, Composer, Int, Unit>
}
