/*
 * Renders a Material top app bar with a single left-aligned h6 title and an optional back arrow
 * that appears only when a click handler is supplied. contentColor tints both the title and the
 * arrow, while backgroundColor fills the bar. A preview shows the bar inside the app theme.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun NavigationTopBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = MaterialTheme.colors.onPrimary,
    onBackNavigationClicked: (() -> Unit)? = null,
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = title,
                    color = contentColor,
                    style = MaterialTheme.typography.h6,
                )
            }
        },
        modifier = modifier,
        navigationIcon =
            if (onBackNavigationClicked != null) {
                {
                    // The null check above smart-casts the handler to non-null, so it can be
                    // passed straight to the button's onClick.
                    IconButton(onClick = onBackNavigationClicked) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                            tint = contentColor,
                        )
                    }
                }
            } else {
                // Passing null rather than an empty lambda makes TopAppBar leave out the
                // navigation icon slot entirely.
                null
            },
        backgroundColor = backgroundColor,
    )
}

@QuicklinePreview(showBackground = true)
@Composable
fun NavigationTopBar_Preview() {
    QuicklineAppTheme {
        // The empty lambda is non-null, so the preview shows the back arrow.
        NavigationTopBar(modifier = Modifier, title = "Title", onBackNavigationClicked = {})
    }
}
