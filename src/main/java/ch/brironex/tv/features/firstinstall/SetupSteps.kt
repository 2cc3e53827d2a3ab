/*
 * Wires the inputs and buttons of a vertical stepper for setting up a profile: a nickname, a PIN,
 * a PIN request step, a replay opt-in and a finish step. Each extension function looks up views by
 * id in the fragment's root view and attaches listeners, and the buttons move between steps by
 * calling nextStep or prevStep on the step's VerticalStepperItemView. The nickname and PIN steps
 * turn their next button on, in the secondary color, only while the input passes its check, and
 * otherwise turn it off and paint it black. Every function calls requireView, so it must run only
 * after the fragment's view exists.
 */
package ch.brironex.tv.features.firstinstall

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import ch.brironex.tv.common.ui.ErrorDialogFragment
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.features.user.validator.ProfileNameValidator
import ch.brironex.tv.presentation.R
import ch.brironex.tv.utils.Validation
import ch.brironex.tv.utils.validateNickname
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import moe.feng.common.stepperview.VerticalStepperItemView

/**
 * setupStepPin turns the step 2 next button on only when the PIN has exactly this many characters.
 */
const val PIN_CODE_LENGTH = 4

fun Fragment.setupStepNickname(
    nickname: String? = null,
    asyncValidator: ProfileNameValidator?
) {
    // The watcher is added before the setText call further down, so setting the initial nickname
    // already runs this check and gives the next button its starting state.
    requireView().findViewById<TextInputEditText>(R.id.step_1_name).addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only a Validation.Invalid result gives an error, as a string resource id that
                // getString resolves; any other result is treated as valid.
                val nicknameError = (validateNickname(s.toString()) as? Validation.Invalid)?.error
                    ?.let { getString(it) }
                if (nicknameError == null) {
                    requireView().findViewById<TextInputLayout>(R.id.step_1_name_layout).error = null
                    requireView().findViewById<Button>(R.id.step_1_next).isEnabled = true
                    requireView().findViewById<Button>(R.id.step_1_next)
                        .setBackgroundColor(resources.getColor(R.color.teravolt_secondary, null))
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.step_1_name_layout).error = nicknameError
                    requireView().findViewById<Button>(R.id.step_1_next).isEnabled = false
                    requireView().findViewById<Button>(R.id.step_1_next).setBackgroundColor(Color.BLACK)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        }
    )
    requireView().findViewById<TextInputEditText>(R.id.step_1_name).setText(nickname)
    requireView().findViewById<TextInputEditText>(R.id.step_1_name).requestFocus()
    requireView().findViewById<Button>(R.id.step_1_next).setOnClickListener {
        // With a validator, the button stays off while the check runs and is turned back on in
        // both the success and failure callbacks, so a second tap cannot start another check while
        // one is pending.
        if (asyncValidator != null) {
            val button = requireView().findViewById<Button>(R.id.step_1_next)
            button.isEnabled = false
            asyncValidator.validateProfileName(
                requireView().findViewById<TextInputEditText>(R.id.step_1_name).text.toString(),
                {
                    button.isEnabled = true
                    // On success the stepper moves on and focus goes to the PIN entry, so the user
                    // can type the PIN straight away.
                    requireView().findViewById<VerticalStepperItemView>(R.id.step_1).nextStep()
                    requireView().findViewById<PinEntryEditText>(R.id.step_2_pin).requestFocus()
                },
                { errorOrNull, errorResOrNull ->
                    button.isEnabled = true
                    // A resource message comes first, then the plain message, then an empty
                    // string; for example, with no resource and the plain message "taken", the
                    // dialog shows "taken".
                    val error = errorResOrNull?.let { getString(it) } ?: errorOrNull ?: ""
                    ErrorDialogFragment.create(error).show(parentFragmentManager, null)
                }
            )
        } else {
            // With no validator, the nickname is accepted as soon as the local check has turned
            // the button on.
            requireView().findViewById<VerticalStepperItemView>(R.id.step_1).nextStep()
            requireView().findViewById<PinEntryEditText>(R.id.step_2_pin).requestFocus()
        }
    }
}

fun Fragment.setupStepPin() {
    requireView().findViewById<PinEntryEditText>(R.id.step_2_pin).addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the length is checked: three characters turn the button off, and four turn
                // it on.
                if (s.toString().length == PIN_CODE_LENGTH) {
                    requireView().findViewById<Button>(R.id.step_2_next).isEnabled = true
                    requireView().findViewById<Button>(R.id.step_2_next)
                        .setBackgroundColor(resources.getColor(R.color.teravolt_secondary, null))
                } else {
                    requireView().findViewById<Button>(R.id.step_2_next).isEnabled = false
                    requireView().findViewById<Button>(R.id.step_2_next).setBackgroundColor(Color.BLACK)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        },
    )
    // Clearing the field fires the watcher above with empty text, so the next button starts off
    // each time this step is set up.
    requireView().findViewById<PinEntryEditText>(R.id.step_2_pin).setText(null)
    requireView().findViewById<Button>(R.id.step_2_next).setOnClickListener {
        // The keyboard is hidden before the step changes, so it does not stay open over the next
        // step.
        requireView().findViewById<VerticalStepperItemView>(R.id.step_2).hideKeyboard()
        requireView().findViewById<VerticalStepperItemView>(R.id.step_2).nextStep()
    }
    requireView().findViewById<Button>(R.id.step_2_back).setOnClickListener {
        requireView().findViewById<VerticalStepperItemView>(R.id.step_2).prevStep()
    }
}

/**
 * This step has no input, only forward and back navigation.
 */
fun Fragment.setupStepRequestPin() {
    requireView().findViewById<Button>(R.id.step_3_next).setOnClickListener {
        requireView().findViewById<VerticalStepperItemView>(R.id.step_3).nextStep()
    }
    requireView().findViewById<Button>(R.id.step_3_back).setOnClickListener {
        requireView().findViewById<VerticalStepperItemView>(R.id.step_3).prevStep()
    }
}

fun Fragment.setupStepReplay(
    onShowReplayChannelDialog: () -> Unit
) {
    val replayContentText = getString(R.string.feature_newProfile_step5_body)
    val replayClickableContentText = getString(R.string.feature_newProfile_step5_clickable)
    // The body text holds a "[clickable]" placeholder that is replaced by the clickable part
    val replayFullText = SpannableString(
        replayContentText.replace("[clickable]", replayClickableContentText)
    )
    val replayClickableContentSpan = object : ClickableSpan() {
        // Calling super keeps the default link styling, and the line after it removes only the
        // underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) = onShowReplayChannelDialog()
    }
    // The index comes from the text before replacement, and the clickable text is inserted at that
    // same position, so the span covers exactly that text; for example, with the body "Enable
    // [clickable] now" and the clickable text "replay", the span runs from 7 to 13.
    val replayClickableContentStart = replayContentText.indexOf("[clickable]")
    replayFullText.setSpan(
        replayClickableContentSpan,
        replayClickableContentStart,
        replayClickableContentStart + replayClickableContentText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // LinkMovementMethod lets the TextView pass touches to the ClickableSpan; without it,
    // onShowReplayChannelDialog would never run.
    requireView().findViewById<TextView>(R.id.step_5_body).movementMethod = LinkMovementMethod.getInstance()
    requireView().findViewById<TextView>(R.id.step_5_body).text = replayFullText

    requireView().findViewById<Button>(R.id.step_5_next).setOnClickListener {
        // The stepper moves on only when replay is switched on; otherwise ReplayActivateDialog is
        // shown in the child fragment manager and the user stays on this step.
        if (requireView().findViewById<Switch>(R.id.step_5_switch).isChecked) {
            requireView().findViewById<VerticalStepperItemView>(R.id.step_5).nextStep()
        } else {
            val dialog = ReplayActivateDialog()
            dialog.show(childFragmentManager)
        }
    }
    requireView().findViewById<Button>(R.id.step_5_back).setOnClickListener {
        requireView().findViewById<VerticalStepperItemView>(R.id.step_5).prevStep()
    }
}

/**
 * In the last step, back returns to the previous step and next hands control to onFinish, without
 * moving the stepper.
 */
fun Fragment.setupStepFinish(
    onFinish: () -> Unit
) {
    requireView().findViewById<Button>(R.id.step_6_back).setOnClickListener {
        requireView().findViewById<VerticalStepperItemView>(R.id.step_6).prevStep()
    }
    requireView().findViewById<Button>(R.id.step_6_next).setOnClickListener { onFinish() }
}
