/*
 * Shows a dialog of options for one channel list: a privacy switch, a Done button, and a delete
 * button shown only for deletable lists. The list id and initial flags come from the arguments
 * Bundle built by createForList and are read lazily. Every dismissal reports the switch state to
 * the parent host through onResult. Delete additionally sends onDeleteChannelList with the list
 * id.
 */
package ch.brironex.tv.features.channellist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseDialogFragment
import dagger.Lazy
import javax.inject.Inject

class ChannelListOptionsDialog : BaseDialogFragment<ChannelListOptionsHost>() {

  /**
   * Builds view models from the injected factory with this fragment and its arguments, so
   * injection in onCreate must run before any view model is requested.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = viewModelFactory.get().create(this, arguments)

  @Inject
  lateinit var viewModelFactory: Lazy<ViewModelFactory>

  /**
   * Throws if the arguments lack a list id; the Boolean flags below fall back to false when
   * absent.
   */
  private val listId: String by lazy {
    requireNotNull(requireArguments().getString(keyListId))
  }

  private val isPublic: Boolean by lazy {
    requireArguments().getBoolean(keyIsPublic)
  }

  private val isDeletable: Boolean by lazy {
    requireArguments().getBoolean(keyIsDeletable)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_Phone)
    appComponent.inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.dialog_channel_list_options, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<Button>(R.id.btn_delete_channel_list).apply {
      isVisible = isDeletable
    }

    // Hides the divider together with the delete button so no stray separator remains.
    requireView().findViewById<View>(R.id.divider_btn_delete_channel_list).apply {
      isGone = !isDeletable
    }

    requireView().findViewById<Switch>(R.id.switch_channel_list_privacy).apply {
      isChecked = isPublic
    }

    requireView().findViewById<Button>(R.id.btn_done).apply {
      setOnClickListener {
        dismiss()
      }
    }

    requireView().findViewById<Button>(R.id.btn_delete_channel_list).apply {
      setOnClickListener {
        // Dismissing here also triggers onDismiss, so the host gets both the privacy result and
        // the delete request.
        dismiss()
        requireParent().onDeleteChannelList(listId)
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    requireParent().onResult(requireView().findViewById<Switch>(R.id.switch_channel_list_privacy).isChecked)
  }

  companion object {

    private const val keyListId = "KEY_LIST_ID"
    private const val keyIsPublic = "KEY_IS_PUBLIC"
    private const val keyIsDeletable = "KEY_IS_DELETABLE"

    fun createForList(
      listId: String,
      isPublic: Boolean,
      isDeletable: Boolean
    ): ChannelListOptionsDialog {
      return ChannelListOptionsDialog().apply {
        arguments = Bundle().apply {
          putString(keyListId, listId)
          putBoolean(keyIsPublic, isPublic)
          putBoolean(keyIsDeletable, isDeletable)
        }
      }
    }
  }
}
