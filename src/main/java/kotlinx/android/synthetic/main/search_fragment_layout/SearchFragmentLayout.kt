// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout search_fragment_layout (kotlinx.android.synthetic.main.search_fragment_layout.*).
package kotlinx.android.synthetic.main.search_fragment_layout

import androidx.fragment.app.Fragment
import ch.brironex.tv.presentation.R

/**
 * Each read calls requireView(), which throws IllegalStateException when the fragment has no view,
 * and searches the tree again; keep the result in a local inside loops.
 */
val Fragment.filter: ch.brironex.tv.common.ui.ChannelFilterView
    get() = requireView().findViewById(R.id.filter)

val Fragment.filter_bar_spacer: android.view.View
    get() = requireView().findViewById(R.id.filter_bar_spacer)

val Fragment.flipper: android.widget.ViewFlipper
    get() = requireView().findViewById(R.id.flipper)

val Fragment.button_starter: android.widget.Button
    get() = requireView().findViewById(R.id.button_starter)

val Fragment.programs_list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.programs_list)

/**
 * Typed ContentLoadingProgressBar; ql_player_ui_layout's loading_indicator shares the name but
 * takes a View receiver and is a plain ProgressBar.
 */
val Fragment.loading_indicator: androidx.core.widget.ContentLoadingProgressBar
    get() = requireView().findViewById(R.id.loading_indicator)

val Fragment.image_search_channel: android.widget.ImageView
    get() = requireView().findViewById(R.id.image_search_channel)

/**
 * Plain EditText, so the view under edittext_search may be any EditText subclass.
 */
val Fragment.edittext_search: android.widget.EditText
    get() = requireView().findViewById(R.id.edittext_search)
