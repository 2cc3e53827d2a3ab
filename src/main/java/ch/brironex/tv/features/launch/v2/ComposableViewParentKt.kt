/*
 * Lets any ComposableViewParent show a snackbar by launching the suspending show call in its
 * coroutine scope, and returns that Job to the caller.
 */
@file:JvmName("ComposableViewParentKt")

package ch.brironex.tv.features.launch.v2

import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ComposableViewParent.showSnackbar(
    text: String,
    duration: SnackbarDuration = SnackbarDuration.Short
): Job = coroutineScope.launch { scaffoldState.snackbarHostState.showSnackbar(text, duration = duration) }
