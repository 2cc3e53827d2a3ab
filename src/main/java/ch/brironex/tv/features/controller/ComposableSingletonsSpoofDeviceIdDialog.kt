/*
 * Provides three constant labels as composable lambdas that are built once and shared across
 * compositions. The first takes no receiver and the other two expect a RowScope receiver. Each
 * must therefore be passed to a slot of the matching shape.
 */
package ch.brironex.tv.features.controller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ObjectPropertyName", "ClassName", "UNCHECKED_CAST")
object `ComposableSingletons$SpoofDeviceIdDialogKt` {
  /**
   * With no receiver, only the Composer and the change-flag Int remain, so this is a two-argument
   * function.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    key = -1983108253,
    tracked = false,
    block = @Composable {
      Text(text = "Device ID")
    },
  ) as Function2<Composer, Int, Unit>

  /**
   * Unlike the lambda above, this one takes a RowScope receiver, so it fits row-content slots such
   * as a button's content.
   */
  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = -2061984430,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text(text = "Override device ID")
    },
  ) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = -605205943,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text(text = "Stop spoofing")
    },
  ) as Function3<RowScope, Composer, Int, Unit>
}
