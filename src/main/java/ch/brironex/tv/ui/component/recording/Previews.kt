package ch.brironex.tv.ui.component.recording

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.ui.theme.QuicklineAppTheme

/**
 * Shows a preview on a phone, a tablet and a TV.
 */
@Preview(name = "Phone", device = Devices.PHONE)
@Preview(name = "Tablet", device = Devices.TABLET)
@Preview(name = "TV", device = "id:tv_1080p")
annotation class FormFactorPreviews

/**
 * Wraps preview content in the app theme.
 */
@Composable
fun BrironexPreviewWrapper(content: @Composable () -> Unit) {
    QuicklineAppTheme(content)
}
