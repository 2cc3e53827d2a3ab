/*
 * Provides a screen for creating or editing a channel list, with a name field, a reorderable list
 * of chosen channels, a save menu item and dialogs for options, deletion and discarding changes.
 * All edit state lives in a ViewModel scoped to the channel_list_management nav graph, so any
 * destination in that graph shares it. User edits are pushed into the ViewModel, and its LiveData
 * is mirrored back into the views; equality checks stop each echo from looping back. onCreate sets
 * the action and default name prefix before loading, and restores from the saved bundle instead of
 * reloading. Successful upsert or delete responses close the screen.
 */
package ch.brironex.tv.features.channellist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import ch.brironex.tv.common.ui.onDataChangeListener
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.observeEvent
import ch.brironex.tv.extension.toastShort
import ch.brironex.tv.features.player.revamped.NoEmbeddedPlayerAllowed
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import ch.brironex.tv.utils.scn
import com.squareup.picasso.Picasso
import dagger.Lazy
import kotlinx.android.synthetic.main.fragment_channel_list_management.*
import javax.inject.Inject

class ChannelListManagementFragment :
    BaseFragment(),
    ChannelListOptionsHost,
    ConfirmationDialogHost,
    DeleteChannelListConfirmationDialogHost,
    PlayerAwareness by NoEmbeddedPlayerAllowed {

    /**
     * Wrapped in Lazy so Picasso is only obtained when the adapter is first built, which happens
     * after injection in onCreate.
     */
    @Inject
    lateinit var picasso: Lazy<Picasso>

    private val args: ChannelListManagementFragmentArgs by navArgs()

    /**
     * Only the modes "CREATE" and "EDIT" are accepted; any other value throws on first access,
     * which happens in onCreate, before the load starts.
     */
    private val actionCommand by lazy {
        when (args.mode) {
            "CREATE" -> ChannelListAction.Create
            "EDIT" -> ChannelListAction.Edit(args.collectionId)
            else -> throw IllegalStateException("unknown mode: ${args.mode}")
        }
    }

    override fun layoutId(): Int = R.layout.fragment_channel_list_management

    /**
     * Built on first access in setupUI, so it must not be touched before appComponent.inject has
     * run.
     */
    private val channelWithActionAdapter by lazy { ChannelWithActionAdapter(picasso.get()) }

    /**
     * Scoped to the nav graph's back stack entry, so the state outlives this fragment while other
     * destinations of the graph are shown.
     */
    private val channelListManagementViewModel by navGraphViewModels<ChannelListManagementViewModel>(
        R.id.channel_list_management_nav_graph,
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Whitespace-only names count as empty, so a name of "   " is rejected on save.
     */
    private val isNameEmpty: Boolean
        get() = et_channel_list_name.text.isNullOrBlank()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        // Set before the load starts: its first result can arrive at once (the lists kept in the
        // database), and every assign step reads them.
        with(channelListManagementViewModel) {
            action = actionCommand

            val defaultName = getString(R.string.default_channel_list_name)
            defaultChannelListNamePrefix = defaultName
        }

        // A fresh start loads the data, while a recreation restores the ViewModel from the bundle
        // written in onSaveInstanceState.
        if (savedInstanceState == null) {
            channelListManagementViewModel.loadChannelsIfNotInitialized()
        } else {
            channelListManagementViewModel.updateFromBundle(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(actionCommand.title)).withMenu(R.menu.manage_channel_list_menu)
        setupUI()
        setupViewModelObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with updateFromBundle in onCreate; keys written here must match what that method
        // reads.
        outState.putAll(channelListManagementViewModel.getStateAsBundle())
    }

    private fun setupViewModelObservers() {
        with(channelListManagementViewModel) {
            observe(isLoading, ::handleLoading)
            observe(selectedChannels, ::assignSelectedChannels)
            observe(channelListName, ::updateChannelListName)
            observe(isDeletePossible, ::handleDeletePossible)
            // Only a true response closes the screen; a false one leaves the user on it.
            observeEvent(upsertResponse) { if (it) popFragment() }
            observeEvent(deleteResponse) { if (it) popFragment() }
            // Qualified with this@ because inside with the receiver is the ViewModel.
            failureEvent(failureEvent, this@ChannelListManagementFragment::handleFailure)
        }
    }

    private fun handleLoading(isLoading: Boolean) {
        pb_loading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun assignSelectedChannels(channels: List<Channel>) {
        // The adapter reports its own edits back through setSelectedChannels, which feeds this
        // observer; skipping equal lists stops the adapter from being reset by its own echo. The
        // mutable copy keeps adapter edits from changing the ViewModel's list in place.
        if (channelWithActionAdapter.selectedChannels != channels) {
            channelWithActionAdapter.selectedChannels = channels.toMutableList()
        }
    }

    private fun updateChannelListName(channelListName: String) {
        // setText fires afterTextChanged, which calls setChannelListName again; the comparison
        // breaks that loop. clearFocus also triggers the focus listener, which hides the keyboard.
        if (et_channel_list_name.text.toString() != channelListName) {
            et_channel_list_name.apply {
                setText(channelListName)
                clearFocus()
            }
        }
    }

    private fun setupUI() {
        // Every adapter change, such as a drag or swipe, is copied into the ViewModel so saving
        // and state restore see it.
        channelWithActionAdapter.onDataChangeListener {
            channelListManagementViewModel.setSelectedChannels(
                channelWithActionAdapter.selectedChannels
            )
        }

        with(rv_new_channel_list) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = channelWithActionAdapter
        }

        // Allows vertical dragging and swiping to the left only.
        val touchHelperCallback = TouchHelperController(
            channelListAdapter = channelWithActionAdapter,
            dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            swipeDirs = ItemTouchHelper.LEFT
        )
        val itemTouchHelper = ItemTouchHelper(touchHelperCallback).apply {
            attachToRecyclerView(rv_new_channel_list)
        }
        // Lets the adapter start a drag for a given view holder, for example from a handle, rather
        // than only on long press.
        channelWithActionAdapter.onDragAndDrop = {
            itemTouchHelper.startDrag(it)
        }

        et_channel_list_name.apply {
            clearFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val userName = s.toString()
                    // The clear icon is shown only while the field holds at least one character.
                    iv_clear.visibility = if (userName.isNotEmpty()) View.VISIBLE else View.GONE
                    channelListManagementViewModel.setChannelListName(userName)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })
            setOnFocusChangeListener { field, hasFocus ->
                if (!hasFocus) field.hideKeyboard()
            }
        }
        iv_clear.setOnClickListener {
            // Clearing fires afterTextChanged with an empty string, which hides the icon and
            // updates the ViewModel name.
            et_channel_list_name.text!!.clear()
        }
        btn_edit_channel_list.setOnClickListener {
            navigateToSelectChannels()
        }
    }

    private fun handleDeletePossible(isDeletePossible: Boolean) {
        // The listener is rebuilt on every isDeletePossible change so the dialog gets the latest
        // value; isPublic is read at click time.
        btn_options.setOnClickListener {
            ChannelListOptionsDialog
                .createForList(
                    (actionCommand as? ChannelListAction.Edit)?.channelListId.orEmpty(),
                    channelListManagementViewModel.isPublic,
                    isDeletePossible
                )
                .show(childFragmentManager, scn)
        }
    }

    private fun navigateToSelectChannels() {
        findNavController().navigate(R.id.channelSelectorFragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Name is checked before channels, so with both missing only the name error shows.
            // Saving does not close the screen; that waits for upsertResponse.
            R.id.save_item -> {
                requireView().hideKeyboard()
                when {
                    isNameEmpty -> toastShort(R.string.channel_management_empty_name_error, requireContext())
                    !channelWithActionAdapter.hasSelectedChannels() -> toastShort(R.string.channel_management_empty_list_error, requireContext())
                    else -> upsertChannelList()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun upsertChannelList() {
        channelListManagementViewModel.upsertChannelList()
    }

    override fun onBackPressed(): Boolean {
        // Returning true always consumes back, so the screen is left only through the confirmation
        // dialog's onAccepted.
        super.onBackPressed()
        ConfirmationDialogFragment
            .create(
                title = getString(R.string.confirmation_discard_changes_title),
                message = getString(R.string.confirmation_discard_changes_message)
            )
            .show(childFragmentManager, scn)
        return true
    }

    private fun popFragment() {
        findNavController().popBackStack()
    }

    override fun onResult(isPublic: Boolean) {
        // Called by the options dialog with the chosen visibility.
        channelListManagementViewModel.setIsChannelListPublic(isPublic)
    }

    override fun onDeleteChannelList(listId: String) {
        // Deletion takes a second confirmation; its onExecute performs the delete, and
        // deleteResponse then closes the screen.
        DeleteChannelListConfirmationDialogFragment.create(listId).show(childFragmentManager, scn)
    }

    override fun onAccepted() {
        popFragment()
    }

    override fun onExecute(listId: String) {
        channelListManagementViewModel.deleteChannelList(listId)
    }
}
