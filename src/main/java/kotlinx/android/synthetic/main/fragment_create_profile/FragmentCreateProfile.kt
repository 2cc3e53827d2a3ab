// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout fragment_create_profile (kotlinx.android.synthetic.main.fragment_create_profile.*),
// including the ids of the step layouts it includes.
package kotlinx.android.synthetic.main.fragment_create_profile

import androidx.fragment.app.Fragment
import ch.brironex.tv.presentation.R

/**
 * Every property here goes through requireView() and searches the whole fragment view again on
 * each read, so it works only while the view exists; read it once into a local when it is used
 * repeatedly.
 */
val Fragment.step_1: moe.feng.common.stepperview.VerticalStepperItemView
    get() = requireView().findViewById(R.id.step_1)

val Fragment.step_2: moe.feng.common.stepperview.VerticalStepperItemView
    get() = requireView().findViewById(R.id.step_2)

val Fragment.step_3: moe.feng.common.stepperview.VerticalStepperItemView
    get() = requireView().findViewById(R.id.step_3)

val Fragment.step_6: moe.feng.common.stepperview.VerticalStepperItemView
    get() = requireView().findViewById(R.id.step_6)

val Fragment.step_1_name: com.google.android.material.textfield.TextInputEditText
    get() = requireView().findViewById(R.id.step_1_name)

/**
 * The declared type decides the cast: a view under this id that is not a PinEntryEditText makes
 * the read throw ClassCastException.
 */
val Fragment.step_2_pin: com.alimuzaffar.lib.pin.PinEntryEditText
    get() = requireView().findViewById(R.id.step_2_pin)

/**
 * Typed as android.widget.Switch, so the view under this id must be a Switch or a subclass of it.
 */
val Fragment.step_3_switch: android.widget.Switch
    get() = requireView().findViewById(R.id.step_3_switch)

val Fragment.step_finish_create_another_profile_button: android.widget.Button
    get() = requireView().findViewById(R.id.step_finish_create_another_profile_button)

val Fragment.create_profile_progressbar: android.widget.FrameLayout
    get() = requireView().findViewById(R.id.create_profile_progressbar)
