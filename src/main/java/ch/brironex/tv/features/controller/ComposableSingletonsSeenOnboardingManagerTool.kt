/*
 * Keeps one label as a single composable lambda instance that any RowScope content slot can reuse.
 * Its key identifies its group in the composition, and tracked is false because it reads no state.
 */
package ch.brironex.tv.features.controller

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ObjectPropertyName", "ClassName", "UNCHECKED_CAST")
object `ComposableSingletons$SeenOnboardingManagerToolKt` {
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = 1096181661,
    tracked = false,
    block = @Composable { _: RowScope ->
      Text("Clear local & remote seen")
    },
  ) as Function3<RowScope, Composer, Int, Unit>
}
