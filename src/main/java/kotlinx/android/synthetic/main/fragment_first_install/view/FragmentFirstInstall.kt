// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout fragment_first_install (kotlinx.android.synthetic.main.fragment_first_install.view.*),
// including the ids of the step layouts it includes.
package kotlinx.android.synthetic.main.fragment_first_install.view

import android.view.View
import ch.brironex.tv.presentation.R

/**
 * These extend View rather than Fragment: findViewById searches only the receiver and its
 * descendants, so call them on the inflated fragment_first_install root or a view holding it; no
 * requireView lifecycle check applies.
 */
val View.step_1: moe.feng.common.stepperview.VerticalStepperItemView
    get() = findViewById(R.id.step_1)

val View.step_2: moe.feng.common.stepperview.VerticalStepperItemView
    get() = findViewById(R.id.step_2)

val View.step_3: moe.feng.common.stepperview.VerticalStepperItemView
    get() = findViewById(R.id.step_3)

/**
 * Each read repeats the tree search and nothing is cached, so after the layout is inflated again
 * the view must be read again from the new root.
 */
val View.step_5: moe.feng.common.stepperview.VerticalStepperItemView
    get() = findViewById(R.id.step_5)

val View.step_6: moe.feng.common.stepperview.VerticalStepperItemView
    get() = findViewById(R.id.step_6)

val View.step_1_name: com.google.android.material.textfield.TextInputEditText
    get() = findViewById(R.id.step_1_name)

val View.step_2_pin: com.alimuzaffar.lib.pin.PinEntryEditText
    get() = findViewById(R.id.step_2_pin)

val View.step_3_switch: android.widget.Switch
    get() = findViewById(R.id.step_3_switch)

/**
 * Same cast rule as step_3_switch: this id must resolve to a Switch.
 */
val View.step_5_switch: android.widget.Switch
    get() = findViewById(R.id.step_5_switch)

val View.first_install_progressbar: android.widget.FrameLayout
    get() = findViewById(R.id.first_install_progressbar)
