package ch.brironex.tv.ui.pin

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import ch.brironex.tv.ui.MainLayoutListener
import ch.brironex.tv.ui.R
import ch.brironex.tv.ui.delayIfAnimationEnabled
import ch.brironex.tv.ui.hideKeyboard
import ch.brironex.tv.ui.showForceKeyboard
import ch.brironex.tv.ui.showKeyboard
import kotlin.properties.Delegates

class PinGateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    sealed class Action {
        data class AddCharacter(val char: Char) : Action()
        data class KeyRelease(val char: Char) : Action()
        object DeleteCharacter : Action()
        object Refresh : Action()
        object Clear : Action()
        object PinAccepted : Action()
        object PinNotAccepted : Action()
    }

    data class PinGateState(
        val pinEntered: SpannableStringBuilder = SpannableStringBuilder(""),
        val countFailedAttempts: Int = 0,
        val readyToValidate: Boolean = false,
        val pinAccepted: Boolean = false
    )

    /**
     * Stays unset until setup() runs, and outside the layout editor only callers run it;
     * allPositionsFilled and the default pinVerifier throw UninitializedPropertyAccessException
     * before then.
     */
    private lateinit var config: PingGateViewConfig
    /**
     * Must be set before a full PIN is entered, since invalidateState reads it when starting a
     * check.
     */
    lateinit var mode: ValidatorMode

    internal var state = PinGateState()
        private set(value) {
            field = value
            // The field is already assigned, so this logs the new state.
            Log.d(TAG, "State: pinLength=${state.pinEntered.length}, failed=${state.countFailedAttempts}, readyToValidate=${state.readyToValidate}, pinAccepted=${state.pinAccepted}")
            // Every state change redraws the dots and, for a full PIN, may start verification.
            invalidateState(value)
        }

    val currentPIN: String
        get() {
            return state.pinEntered.toString()
        }

    internal val allPositionsFilled
        get() = state.pinEntered.length == config.pinLength

    private val listeners: MutableSet<OnPinGateInteraction> = mutableSetOf()

    //region initialization
    init {
        inflate(context, R.layout.pin_gate_view, this)
        findViewById<PinGateDotsView>(R.id.dots).dotSize = context.resources.getDimensionPixelSize(R.dimen.pin_gate_single_dot_size_default)
        findViewById<PinGateDotsView>(R.id.dots).dotMargin = context.resources.getDimensionPixelSize(R.dimen.pin_gate_single_dot_margin_default)
        orientation = LinearLayout.HORIZONTAL

        gravity = Gravity.CENTER

        isFocusable = true
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->

            var action: Action? = null
            val isAddKey = event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0
            val isDeleteKey = keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
            // While a PIN is being checked every key except BACK is ignored; BACK is never
            // consumed, so it still reaches the parent.
            if (!state.readyToValidate && keyCode != KeyEvent.KEYCODE_BACK) { //ignore keystrokes when evaluating pin
                // Validation starts on key release: with a pin length of 4, the fourth press
                // appends the last digit and its release sets readyToValidate through
                // allPositionsFilled.
                if (event.action == KeyEvent.ACTION_UP && event.unicodeChar != 0) {
                    action = Action.KeyRelease(event.unicodeChar.toChar())
                } else if (isDeleteKey) {
                    action = Action.DeleteCharacter
                } else if (isAddKey) {
                    action = Action.AddCharacter(event.unicodeChar.toChar())
                }
            }
            action?.let { dispatch(it) }
            // The event counts as consumed only when an action was dispatched.
            action != null
        }
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showForceKeyboard()
            }
        }

        MainLayoutListener.watch(this, this)
        setOnClickListener { showKeyboard() }

        applyAttributes(attrs)

    }

    fun setup(config: PingGateViewConfig) {
        this.config = config
        findViewById<PinGateDotsView>(R.id.dots).config = config
        findViewById<PinGateDotsView>(R.id.dots).dotCount = config.pinLength
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PinGateView, 0, 0)
            // Only the layout editor configures the view here, with an all-zero PIN of the styled
            // length.
            if (isInEditMode) {
                val pinLength = resources.getInteger(
                    typedArray.getResourceId(
                        R.styleable.PinGateView_pin_length, DEFAULT_PIN_LENGTH
                    )
                )
                setup(PingGateViewConfig(pin = "0".repeat(pinLength)))
            }
            typedArray.recycle()
        }
    }

    var pinVerifier: PinVerifier = object : PinVerifier {

        override fun getProfileToken(
            enteredPIN: String?, resultCallback: (PinVerificationResult) -> Unit
        ) {
            // A config without a PIN rejects every entry.
            if (config.pin != null && enteredPIN == config.pin) {
                resultCallback(PinVerificationResult.SUCCESSFUL)
            } else {
                resultCallback(PinVerificationResult.FAILED)
            }
        }

        override fun validateProfilePin(
            enteredPIN: String, resultCallback: (PinVerificationResult) -> Unit
        ) {
            if (config.pin != null && enteredPIN == config.pin) {
                resultCallback(PinVerificationResult.SUCCESSFUL)
            } else {
                resultCallback(PinVerificationResult.FAILED)
            }
        }

    }

    //region dispatcher
    /**
     * Dispatch an action to be reduced to a new state
     *
     * @param action Action chosen by the user
     */
    private fun dispatch(action: Action) {
        val state = state
        Log.d(TAG, "Dispatching ${action.javaClass.simpleName}")
        this.state = updateStateByAction(action, state)
    }

    /**
     * Reducer that updates states based in the action passed
     *
     * @param action Action chosen by the user
     * @param currentState Current state the PinView is running
     * @return New state the PinView will handle
     */
    private fun updateStateByAction(action: Action, currentState: PinGateState): PinGateState {

        var newState: PinGateState = currentState

        when (action) {

            Action.Clear -> {
                // Every state copy shares the same SpannableStringBuilder, so clear(), append()
                // and delete() change it in place for old and new states alike.
                newState = newState.copy(readyToValidate = false, pinEntered = newState.pinEntered.apply { clear() })
            }

            Action.DeleteCharacter -> {
                // Deleting from an empty PIN leaves the state unchanged.
                if (newState.pinEntered.isNotEmpty()) {
                    newState = newState.copy(pinEntered = newState.pinEntered.delete(
                        newState.pinEntered.length - 1, newState.pinEntered.length
                    ))
                }
            }

            is Action.AddCharacter -> {
                if (newState.pinEntered.length < config.pinLength) {
                    newState = newState.copy(pinEntered = newState.pinEntered.append(action.char))
                }
            }

            Action.PinNotAccepted -> {
                // The failed count survives this reset; only Clear and this action empty the PIN.
                newState = newState.copy(countFailedAttempts = newState.countFailedAttempts + 1, readyToValidate = false, pinEntered = newState.pinEntered.apply { clear() })
            }

            Action.PinAccepted -> {
                hideKeyboard()
                // The PIN is kept after success; only readyToValidate is dropped.
                newState = newState.copy(pinAccepted = true, readyToValidate = false)
            }

            is Action.KeyRelease, Action.Refresh -> {
                // Uses this.state, which is the same object as currentState when called from
                // dispatch.
                newState = newState.copy(readyToValidate = allPositionsFilled)
            }

        }

        return newState

    }
    //endregion

    fun addListener(listener: OnPinGateInteraction) {
        // Adding the same listener twice has no effect, because listeners is a set.
        listeners.add(listener)
    }

    fun removeListener(listener: OnPinGateInteraction) {
        listeners.remove(listener)
    }

    /**
     * Actions related to the UI when states are updated
     *
     * @param state Actual state the PinView is running
     */
    private fun invalidateState(state: PinGateState) {
        val pinEntered = state.pinEntered.toString()
        findViewById<PinGateDotsView>(R.id.dots).enableDotsCount(pinEntered.length)
        findViewById<PinGateDotsView>(R.id.dots).isAnimatingLoading = state.readyToValidate
        // After PinAccepted no further check is started, even if a later Refresh sets
        // readyToValidate again.
        if (state.readyToValidate && !state.pinAccepted) {
            delayIfAnimationEnabled(DEFAULT_DELAY) {
                when (mode) {
                    ValidatorMode.PIN_VALIDATION -> {
                        pinVerifier.validateProfilePin(pinEntered) {
                            // The callback gets the state captured when the check began, not
                            // whatever state exists when the result arrives.
                            resultOfPinEvaluation(it, state)
                        }

                    }

                    ValidatorMode.LOGIN -> {
                        pinVerifier.getProfileToken(pinEntered) {
                            resultOfPinEvaluation(it, state)
                        }
                    }
                }
            }
        }
    }

    internal fun resultOfPinEvaluation(
        it: PinVerificationResult, state: PinGateState
    ) = when (it) {

        PinVerificationResult.SUCCESSFUL -> {
            for (listener in listeners) {
                listener.onPinAttemptSuccessful()
            }
            dispatch(Action.PinAccepted)
        }

        PinVerificationResult.FAILED -> {
            for (listener in listeners) {
                // Listeners see the count including this failure, before PinNotAccepted increments
                // the stored count.
                listener.onPinAttemptFailed(state.countFailedAttempts + 1)
            }
            dispatch(Action.PinNotAccepted)
        }

        // State stays unchanged here, so readyToValidate remains true and keys are ignored until
        // clear() resets it.
        PinVerificationResult.NO_INTERNET -> {
            for (listener in listeners) {
                listener.onInternetNotAvailable()
            }
        }

        else -> {}
    }

    /**
     * We need to override to make sure that the view is a text editor, and make a proper input connection.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {

        /**
         * [EditorInfo.inputType] defines the behavior of the input connection, for us, we want
         * the onscreen keyboard to be a numeric password keyboard.
         *
         * [EditorInfo.imeOptions] sets the editor action of the keyboard to "next".
         */
        outAttrs?.apply {
            // Digits only, and the keyboard treats them as a password.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            imeOptions = EditorInfo.IME_ACTION_NEXT
        }

        // The second argument marks this connection as a full editor, so the IME works with the
        // Editable returned below.
        return object : BaseInputConnection(this, true) {

            /**
             * Using the default implementation of BaseInputConnection, clear(...) and getEditable(...)
             * won't work for our case, since each time we clear the Editable object, onInputSpannableChanged will
             * be called to monitoring changes on the Editable object.
             *
             * This may lead to a StackOverflow exception too, so we need to protect against it.
             */
            private var inputMonitor: String by Delegates.observable("") { _, oldValue, newValue ->
                if (newValue != oldValue) {
                    onInputSpannableChanged()
                }
            }

            override fun getEditable(): Editable {

                // Handing the IME the live builder makes its edits land straight in the PIN; this
                // assignment fires Refresh only when the text differs from the last value seen
                // here, so an unchanged read does not dispatch again.
                inputMonitor = state.pinEntered.toString()

                // Once every position is filled the IME gets a fresh empty Editable, so further
                // typing cannot grow the PIN past config.pinLength.
                if (allPositionsFilled) {
                    return Editable.Factory.getInstance().newEditable("")
                } else {
                    Log.d(javaClass.simpleName, "Editable length: ${state.pinEntered.length}")
                    return state.pinEntered
                }


            }

        }

    }

    /**
     * Responsible to watch any changes that happen to the Editable object.
     * Process will be defined based on [state] defined by [Action]
     */
    internal fun onInputSpannableChanged() {
        dispatch(Action.Refresh)
    }

    /**
     * If this is in a dialog or in some activity that doesn't shares focus
     * this view will be focused before the Dialog action in some cases.
     *
     * In order to make sure the keyboard is up before the user see this view,
     * this callback is triggered.
     */
    override fun onGlobalLayout() {
        // A zero width means the view is not laid out yet; after the first real layout the
        // listener is removed, so focus and keyboard are requested once.
        if (width > 0) {
            MainLayoutListener.unwatch(view = this, listener = this)
            requestFocus()
            showKeyboard()
        }
    }

    fun refresh() {
        dispatch(Action.Refresh)
    }

    fun clear() {
        dispatch(Action.Clear)
    }

    /**
     * Marks this view as a text editor so that the soft keyboard can attach to it.
     */
    override fun onCheckIsTextEditor(): Boolean = true

    interface OnPinGateInteraction {
        fun onPinAttemptSuccessful() {}
        fun onPinAttemptFailed(failedCount: Int) {}
        fun onInternetNotAvailable() {}
    }

    enum class ValidatorMode {
        LOGIN, PIN_VALIDATION
    }

    interface PinVerifier {
        fun getProfileToken(enteredPIN: String?, resultCallback: (PinVerificationResult) -> Unit): Unit
        fun validateProfilePin(enteredPIN: String, resultCallback: (PinVerificationResult) -> Unit): Unit
    }

    companion object {
        private const val DEFAULT_PIN_LENGTH = 4
        private const val DEFAULT_DELAY = 200L
        const val TAG = "PinGateView"
    }

}
