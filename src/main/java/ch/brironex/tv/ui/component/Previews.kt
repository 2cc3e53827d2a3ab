package ch.brironex.tv.ui.component

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotations of the UI kit; both are the plain Compose [Preview] under the names the
 * composables use.
 */
typealias QuicklinePreview = Preview

typealias ThemePreview = Preview

typealias PreviewTv = Preview
