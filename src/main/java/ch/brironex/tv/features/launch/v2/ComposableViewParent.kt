package ch.brironex.tv.features.launch.v2

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Gives composable views access to the scaffold state and the coroutine scope of the UI that
 * contains them.
 */
interface ComposableViewParent {
  val scaffoldState: ScaffoldState
  /**
   * showSnackbar launches in this scope, so cancelling the scope cancels its messages.
   */
  val coroutineScope: CoroutineScope
}
