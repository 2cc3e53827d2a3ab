/*
 * Fills a dialog from its navigation arguments: after the base class builds the layout, the header
 * and body texts are set and the call-to-action button is shown only when its flag is set and an
 * intent is present.
 */
package ch.brironex.tv.features

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.navigation.fragment.navArgs

import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment

class InfoDialogFragment : BaseDialogFragment<Any>() {

    override val layoutRes: Int = R.layout.fragment_info_screen

    val args: InfoDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<TextView>(R.id.header).text = args.header
        this.view!!.findViewById<TextView>(R.id.body).text = args.body
        val callToAction = this.view!!.findViewById<Button>(R.id.call_to_action_button)
        val intent = args.callToActionIntent
        callToAction.visibility =
            if (args.hasCallToAction && intent != null) View.VISIBLE else View.GONE
        // The caption is set even while the button stays hidden, and it defaults to "OK" in the
        // arguments class.
        callToAction.text = args.callToActionCaption
        callToAction.setOnClickListener {
            startActivity(requireNotNull(intent))
        }
    }
}
