/*
 * Window helpers for activities: read and write the status bar colour and soft input mode, and set
 * a Compose screen as the content. useComposableView wraps the caller's content in the app theme
 * and a Scaffold whose snackbar host uses a remembered scaffold state. It hands the content a
 * parent exposing that state and a coroutine scope tied to the composition.
 */
@file:JvmName("BaseActivityKt")

package ch.brironex.tv.features.launch.v2

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import kotlinx.coroutines.CoroutineScope

@get:ColorInt
var Activity.statusBarColor: Int
    get() = window.statusBarColor
    set(@ColorRes color) {
        // The setter takes a colour resource ID and resolves it, but the getter returns the
        // resolved ARGB value, so reading back never gives the ID that was set.
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

var Activity.softInputMode: Int
    get() = window.attributes.softInputMode
    set(value) {
        window.setSoftInputMode(value)
    }

/**
 * Sets a composable view as this activity's content and provides a composable view parent to [creation].
 */
fun Activity.useComposableView(creation: @Composable ComposableViewParent.() -> Unit) {
    val composableView = ComposeView(this).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
    composableView.setContent {
        val scaffoldState = rememberScaffoldState()
        val coroutineScope = rememberCoroutineScope()
        // The getters return values remembered in this composition, so they stay the same across
        // recompositions.
        val viewParent = object : ComposableViewParent {
            override val scaffoldState: ScaffoldState
                get() = scaffoldState
            override val coroutineScope: CoroutineScope
                get() = coroutineScope

        }

        QuicklineAppTheme {
            Scaffold(
                scaffoldState = scaffoldState,
                snackbarHost = { SnackbarHost(it) }
            ) {
                creation(viewParent)
            }
        }
    }
    setContentView(composableView)
}
