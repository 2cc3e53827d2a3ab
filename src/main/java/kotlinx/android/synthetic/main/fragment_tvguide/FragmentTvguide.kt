// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout fragment_tvguide (kotlinx.android.synthetic.main.fragment_tvguide.*).
package kotlinx.android.synthetic.main.fragment_tvguide

import androidx.fragment.app.Fragment
import ch.brironex.tv.presentation.R

/**
 * Each read calls requireView(), which throws IllegalStateException outside the span between
 * onCreateView and onDestroyView, then searches the view tree again.
 */
val Fragment.channel_filter_bar: ch.brironex.tv.common.ui.ChannelFilterView
    get() = requireView().findViewById(R.id.channel_filter_bar)

/**
 * The EPG grid view; its declared type is the cast target for whatever view sits under R.id.epg.
 */
val Fragment.epg: se.melravel.tvepg.epg.EPG
    get() = requireView().findViewById(R.id.epg)

val Fragment.guide_container_empty_list: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.guide_container_empty_list)

/**
 * Typed MaterialButton while the other buttons here are plain Button; the layout's views must
 * match these types, or the read throws ClassCastException.
 */
val Fragment.btn_datepicker: com.google.android.material.button.MaterialButton
    get() = requireView().findViewById(R.id.btn_datepicker)

val Fragment.btn_now: android.widget.Button
    get() = requireView().findViewById(R.id.btn_now)

val Fragment.btn_now_start: android.widget.Button
    get() = requireView().findViewById(R.id.btn_now_start)

val Fragment.btn_primetime: android.widget.Button
    get() = requireView().findViewById(R.id.btn_primetime)

val Fragment.btn_primetime_start: android.widget.Button
    get() = requireView().findViewById(R.id.btn_primetime_start)
