/*
 * Holds two fixed button-style labels as composable lambdas built once and shared, so any slot
 * expecting RowScope content can reuse the same instance. Neither lambda reads state, which is why
 * both are untracked.
 */
package ch.brironex.tv.features.controller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ObjectPropertyName", "ClassName", "UNCHECKED_CAST")
object `ComposableSingletons$RandomChannelGeneratorDialogKt` {
  /**
   * The Composer and Int parameters carry the composer and the change flags that the Compose
   * runtime passes when it invokes the slot.
   */
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 1496269509,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text(text = "Add random channel")
    },
  ) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 1406999228,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text(text = "Delete all channels")
    },
  ) as Function3<RowScope, Composer, Int, Unit>
}
