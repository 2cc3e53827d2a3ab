/*
 * Shows a welcome screen as a dialog, fullscreen on phones and in the tablet dialog style
 * otherwise, with window parameters adjusted on each resume for tablets. The OK button dismisses
 * it, the other button opens the welcome info URL in a browser, and every dismissal tells a parent
 * fragment that implements WelcomeDialogCallback that the dialog closed.
 */
package ch.brironex.tv.features.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.extension.adjustWindowParamsToTablet
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.presentation.R
import ch.brironex.tv.utils.scn
import ch.brironex.tv.utils.openInBrowser
import kotlin.LazyThreadSafetyMode.NONE

class WelcomeDialog : DialogFragment() {

    companion object {
        var TAG: String = this.scn
    }

    /**
     * Resolved on first use, which is the inject call in onCreate, so the fragment must already be
     * attached to an activity whose application is AndroidApplication; NONE means that first
     * access is not synchronized.
     */
    private val appComponent: ApplicationComponent by lazy(NONE) { (activity?.application as AndroidApplication).getAppComponent() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        // The style is set in onCreate because it must take effect before the dialog itself is
        // created.
        setStyle(STYLE_NO_TITLE, if (isPhoneDevice()) R.style.AppTheme_Dialog_Fullscreen else R.style.AppTheme_Dialog_Tablet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.bt_ok_welcome).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.bt_moreinfo_welcome).setOnClickListener {
            it.context.openInBrowser(R.string.welcome_more_info_url)
        }
    }

    /**
     * Dismissal for any reason, a cancel included, notifies the parent, but only if the parent
     * implements WelcomeDialogCallback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? WelcomeDialogCallback)?.onWelcomeClosed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tablet window parameters are applied again whenever the
        // dialog comes back to the foreground.
        if (isTabletDevice()) adjustWindowParamsToTablet()
    }

    interface WelcomeDialogCallback {
        fun onWelcomeClosed()
    }
}
