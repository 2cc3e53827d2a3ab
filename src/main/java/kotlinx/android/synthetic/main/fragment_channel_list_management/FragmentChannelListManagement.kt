// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout fragment_channel_list_management (kotlinx.android.synthetic.main.fragment_channel_list_management.*).
package kotlinx.android.synthetic.main.fragment_channel_list_management

import androidx.fragment.app.Fragment
import ch.brironex.tv.presentation.R

/**
 * Each getter calls requireView().findViewById on every read and caches nothing; requireView
 * throws IllegalStateException whenever the fragment has no view, before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.et_channel_list_name: androidx.appcompat.widget.AppCompatEditText
    get() = requireView().findViewById(R.id.et_channel_list_name)

val Fragment.iv_clear: android.widget.ImageView
    get() = requireView().findViewById(R.id.iv_clear)

/**
 * The declared FrameLayout type is the cast target, so the view under pb_loading must be a
 * FrameLayout or a subclass, or the read throws ClassCastException.
 */
val Fragment.pb_loading: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.pb_loading)

val Fragment.rv_new_channel_list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(R.id.rv_new_channel_list)

val Fragment.btn_edit_channel_list: android.widget.Button
    get() = requireView().findViewById(R.id.btn_edit_channel_list)

val Fragment.btn_options: android.widget.Button
    get() = requireView().findViewById(R.id.btn_options)
