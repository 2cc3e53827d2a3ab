/*
 * Shows Compose content inside a Material bottom sheet dialog. Boolean flags in the fragment
 * arguments control the start state, hideability, auto-expand and dismiss-on-collapse. The
 * companion extensions write those flags before the fragment is shown, and lazy properties read
 * them back. onCreateDialog applies them to the BottomSheetBehavior and keeps it in a field that
 * hideDialog, collapseDialog and expandDialog later drive. A state callback dismisses the fragment
 * on a requested collapse, and otherwise forces the sheet back to expanded while isHidingPossible
 * is false.
 */
package ch.brironex.tv.presentation.platform

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.extension.adjustBottomSheetWindowParamsForTablet
import ch.brironex.tv.extension.updateOrCreateBundle
import ch.brironex.tv.features.detail.DetailPageHost
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.delay

abstract class QlBottomSheetFragment : BaseDialogFragment<DetailPageHost>() {
    companion object {
        /**
         * Wait after the view is resumed before the first expandDialog call when the
         * expand-when-ready flag is set.
         */
        const val timeBeforeFirstAutoExpandMillis = 300L

        const val startAsCollapsedKey = "START_AS_COLLAPSED"
        const val startAsCollapsedDefault = false

        const val allowHidingKey = "ALLOW_HIDING"
        const val allowHidingDefault = true

        const val expandWhenReadyKey = "EXPAND_WHEN_READY"
        const val expandWhenReadyDefault = false

        const val dismissWhenCollapsedKey = "DISMISS_WHEN_COLLAPSED"
        const val dismissWhenCollapsedDefault = false

        /**
         * Writes the start-as-collapsed flag, which onCreateDialog turns into an initial
         * STATE_HIDDEN.
         */
        fun <T : QlBottomSheetFragment> T.startAsHidden() =
            this.updateOrCreateBundle { it.putBoolean(startAsCollapsedKey, true) }

        fun <T : QlBottomSheetFragment> T.disableHiding() =
            this.updateOrCreateBundle { it.putBoolean(allowHidingKey, false) }

        fun <T : QlBottomSheetFragment> T.expandWhenReady() =
            this.updateOrCreateBundle { it.putBoolean(expandWhenReadyKey, true) }

        fun <T : QlBottomSheetFragment> T.dismissWhenCollapsed() =
            this.updateOrCreateBundle { it.putBoolean(dismissWhenCollapsedKey, true) }
    }

    /**
     * Assigned only in onCreateDialog, so calling hideDialog, collapseDialog, expandDialog or the
     * state checks before the dialog exists throws UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>
    /**
     * Set by collapseDialog and read by the state callback on the next COLLAPSED state.
     */
    private var dismissOnNextCollapse = false

    @Inject
    lateinit var viewModelFactory: Lazy<ViewModelFactory>

    /**
     * Builds the factory with this fragment as owner and its arguments as default args, so view
     * models can read the same bundle.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory.get().create(
            owner = this,
            defaultArgs = this.arguments
        ) as ViewModelProvider.Factory

    /**
     * Each flag is read once, on first access; later changes to the arguments are not seen, and
     * missing arguments fall back to the default.
     */
    private val configStartAsCollapsed: Boolean by lazy {
        arguments?.getBoolean(
            startAsCollapsedKey,
            startAsCollapsedDefault
        ) ?: startAsCollapsedDefault
    }
    private val configAllowHiding: Boolean by lazy {
        arguments?.getBoolean(
            allowHidingKey,
            allowHidingDefault
        ) ?: allowHidingDefault
    }
    private val shouldExpandWhenReady by lazy {
        arguments?.getBoolean(
            expandWhenReadyKey,
            expandWhenReadyDefault
        ) ?: expandWhenReadyDefault
    }
    private val shouldDismissWhenCollapsed by lazy {
        arguments?.getBoolean(
            dismissWhenCollapsedKey,
            dismissWhenCollapsedDefault
        ) ?: dismissWhenCollapsedDefault
    }

    /**
     * Checked on every state change; while false, any state change other than a dismissing
     * collapse is overridden back to expanded.
     */
    var isHidingPossible: Boolean = true

    @Composable
    abstract fun composableContentCreation()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.AppTheme_Brironex_BottomSheetDialogTheme
        ).apply {
            this@QlBottomSheetFragment.behavior = this.behavior.apply {
                // { configStartAsCollapsed } determines whether the sheet starts hidden or expanded.
                state = if (configStartAsCollapsed) {
                    STATE_HIDDEN
                } else {
                    STATE_EXPANDED
                }

                // With a zero peek height, a collapsed sheet has no visible height.
                peekHeight = 0
                isHideable = configAllowHiding
                skipCollapsed = true

                addBottomSheetCallback(object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // For example, collapseDialog(true) sets dismissOnNextCollapse, the
                        // behavior reaches COLLAPSED, and the fragment is dismissed. The return
                        // skips the isHidingPossible check, so the sheet is not re-expanded.
                        if (newState == STATE_COLLAPSED && (dismissOnNextCollapse || shouldDismissWhenCollapsed)) {
                            this@QlBottomSheetFragment.dismiss()
                            return
                        }
                        if (isHidingPossible.not()) {
                            // Hiding is not allowed. Keep expanded.
                            state = STATE_EXPANDED
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            QuicklineAppTheme {
                composableContentCreation()
            }
        }
    }

    private fun isDialogHidden() = behavior.state == STATE_HIDDEN
    private fun isDialogCollapsed() = behavior.state == STATE_COLLAPSED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldExpandWhenReady) {
            // Suspends until the fragment is resumed, then waits timeBeforeFirstAutoExpandMillis
            // before expanding.
            lifecycleScope.launchWhenResumed {
                delay(timeBeforeFirstAutoExpandMillis)
                expandDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tablet window parameters are reapplied on every resume.
        adjustBottomSheetWindowParamsForTablet()
    }

    /**
     * Hides the current fragment
     */
    fun hideDialog() {
        // Does nothing when the sheet was configured as not hideable or is already hidden.
        if (behavior.isHideable && !isDialogHidden()) behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun collapseDialog(dismissOnFinished: Boolean = false) {
        // When the sheet is already collapsed, dismissOnNextCollapse is left unchanged, so that
        // call's dismissOnFinished has no effect.
        if (!isDialogCollapsed()) {
            dismissOnNextCollapse = dismissOnFinished
            behavior.state = STATE_COLLAPSED
        }
    }

    fun expandDialog() {
        behavior.state = STATE_EXPANDED
    }

    /**
     * Calls hideDialog on every QlBottomSheetFragment directly in the activity's fragment manager,
     * this one included. Sheets that are not hideable or already hidden stay as they are.
     */
    fun dismissAllOpenedDialogs(){
        requireActivity()
            .supportFragmentManager
            .fragments
            .filterIsInstance<QlBottomSheetFragment>()
            .forEach {fragment -> fragment.hideDialog() }
    }

    /**
     * Counts only sheets directly in the activity's fragment manager. For example, two open sheets
     * give 2 > 1, which returns true.
     */
    fun isChildDialog(): Boolean {
        val countOfOpenedDialogs = requireActivity()
            .supportFragmentManager
            .fragments
            .filterIsInstance<QlBottomSheetFragment>()
            .size
        return countOfOpenedDialogs > 1
    }
}
