/*
 * Base dialog fragment that keeps its parent fragment as a typed callback target, sets the dialog
 * style in onCreate, inflates layoutRes when it is non-zero, and applies resize soft-input mode
 * and window animations according to overridable flags. The parent reference is captured in
 * onAttach and cleared in onDetach, so parent is non-null only while attached to a parent
 * fragment. Subclasses can also read app feature flags through the application object, which must
 * be an AndroidApplication.
 */
package ch.brironex.tv.presentation.platform

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.controller.Feature
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.features.launch.ErrorHandlingActivity
import dagger.Lazy
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty

abstract class BaseDialogFragment<T> : QlDialogFragment() {

    private var parentInstance: T? = null

    @get:LayoutRes
    open val layoutRes: Int = 0

    @get:StyleRes
    open val dialogStyle: Int = 0

    @get:StyleRes
    open val style: Int = 0

    open val useWindowAnimation: Boolean = true

    open val fitScreenWhenKeyboardOpen: Boolean = true

    val parent: T?
        get() = parentInstance

    @Inject
    lateinit var defaultViewModelFactory: Lazy<ViewModelFactory>

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultViewModelFactory.get().create(this, arguments)

    fun requireParent(): T {
        // Throws IllegalArgumentException before onAttach, after onDetach, or when there is no
        // parent fragment.
        return requireNotNull(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // T is erased, so this cast is unchecked: any parent fragment is stored, and the result is
        // null only when there is no parent fragment.
        parentInstance = parentFragment as? T
    }

    open fun handleFailure(failure: Failure) {
        val activity = requireActivity()
        if (activity is ErrorHandlingActivity) {
            activity.handleFailure(failure)
        }
    }

    /**
     * A parent of the wrong type throws ClassCastException only when call uses it, which is caught
     * and logged here instead of crashing.
     */
    inline fun runIfParentPresent(call: T.() -> Unit) {
        try {
            parent?.let { call(it) }
        } catch (e: ClassCastException) {
            // Only call when parent of defined type is present
            Log.d(dialogTag, "No parent of defined type present.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentInstance = null
    }

    fun show(childFragmentManager: FragmentManager): Int {
        // Adds the dialog without a back stack entry, so the returned commit identifier is
        // negative.
        return childFragmentManager.beginTransaction().add(this, dialogTag).commit()
    }

    open val dialogTag: String
        get() = "BaseDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(dialogStyle, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (fitScreenWhenKeyboardOpen) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Zero means no layout is given, and the superclass view is used instead.
        return if (layoutRes != 0) {
            inflater.inflate(layoutRes, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        if (useWindowAnimation) {
            // The style resource is passed as the window animation style.
            dialog?.window?.setWindowAnimations(style)
        }
    }

    inline val appFeatureController: FeatureController
        get() {
            // Throws ClassCastException if the application context is not an AndroidApplication.
            return requireContext().applicationContext as AndroidApplication
        }

    inline fun featureState(feature: Feature): ReadWriteProperty<Any, Boolean> {
        return appFeatureController.featureState(feature)
    }
}
