/*
 * Lets the user pick channels for a channel list, with a search field that filters the list as
 * they type. It reads the list name, every available channel and the current selection from a view
 * model shared across the channel list management navigation graph. It hands them to the adapter,
 * which then holds the working selection while the user edits it. On back, the selection is
 * written to the view model and the screen is popped, but only if the selection is non-empty. When
 * state is saved, the selection is stored through a separate view model call.
 */
package ch.brironex.tv.features.channellist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.toastShort
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment

import com.squareup.picasso.Picasso

import dagger.Lazy

import javax.inject.Inject

class ChannelSelectorFragment : BaseFragment() {

    /**
     * Wrapped in Lazy so Picasso is only obtained when the adapter is first created.
     */
    @Inject lateinit var picasso: Lazy<Picasso>

    /**
     * Calls picasso.get() on first use, so it must not be touched before inject runs in onCreate.
     */
    private val channelSelectorAdapter by lazy { ChannelSelectorAdapter(picasso.get()) }

    /**
     * Scoped to the navigation graph, so every fragment of that graph sees the same instance and
     * its data while the graph stays on the back stack.
     */
    private val channelListManagementViewModel: ChannelListManagementViewModel by navGraphViewModels(R.id.channel_list_management_nav_graph)

    override fun layoutId(): Int {
        return R.layout.fragment_channel_selector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills picasso; this has to happen before onViewCreated, where the adapter is first used.
        appComponent.inject(this)
    }

    /**
     * Observers are set up last, after the list view and search field exist, because their
     * callbacks write to the adapter and the toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListView()
        setupSearch()
        setupViewModelObservers()
    }

    private fun storeSelectedChannels() {
        // Saves the adapter's working selection without leaving the screen, unlike the
        // setSelectedChannels call in onBackPressed.
        channelListManagementViewModel.rememberChannelSelectorList(channelSelectorAdapter.selectedChannels)
    }

    private fun setupViewModelObservers() {
        with(channelListManagementViewModel) {
            requireView().findViewById<Toolbar>(R.id.insite_toolbar).apply {
                // The toolbar title follows the list name for as long as it is observed.
                this@ChannelSelectorFragment.observe(channelListName) { title = it }
            }
            this@ChannelSelectorFragment.observe(allChannels) { handleAvailableChannels(it) }
            this@ChannelSelectorFragment.observe(selectedChannels) { handleSelectedChannels(it) }
        }
    }

    private fun setupListView() {
        requireView().findViewById<RecyclerView>(R.id.rv_channel_list).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = channelSelectorAdapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Pushes the current selection into the graph-scoped view model whenever state is saved,
        // so it outlives this fragment instance.
        storeSelectedChannels()
    }

    private fun setupSearch() {
        requireView().findViewById<AppCompatEditText>(R.id.et_channel_list_name).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val searchQuery = s.toString()
                // The clear icon is shown only while there is text to clear.
                requireView().findViewById<ImageView>(R.id.iv_clear).visibility =
                    if (searchQuery.isNotEmpty()) View.VISIBLE else View.GONE
                // Every change, including clearing, sets the adapter's filter query; an empty
                // string is passed through as it is.
                channelSelectorAdapter.query = searchQuery
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not implemented
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not implemented
            }
        })

        // Losing focus hides the soft keyboard.
        requireView().findViewById<AppCompatEditText>(R.id.et_channel_list_name).setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) v.hideKeyboard()
        }

        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty value, which hides this icon
            // and resets the query.
            requireView().findViewById<AppCompatEditText>(R.id.et_channel_list_name).text!!.clear()
        }
    }

    /**
     * The ChannelSelector's channel list. The LiveData is fetched from ChannelListManagementViewModel
     */
    private fun handleAvailableChannels(availableChannels: List<Channel>) {
        channelSelectorAdapter.availableChannels = availableChannels
    }

    /**
     * The ChannelSelector's selected channel list. The LiveData is fetched from ChannelListManagementViewModel
     */
    private fun handleSelectedChannels(selectedChannels: List<Channel>) {
        // Copied into a new mutable list, so the adapter can change its selection without altering
        // the list the view model emitted.
        channelSelectorAdapter.selectedChannels = selectedChannels.toMutableList()
    }

    /**
     * Always returns true, so back is consumed even when the fragment stays on screen.
     */
    override fun onBackPressed(): Boolean {
        // Ensure that we always have at least one channel selected
        if (channelSelectorAdapter.hasSelectedChannels) {
            // Commits the selection to the view model before popping, so the previous screen can
            // read it.
            channelListManagementViewModel.setSelectedChannels(channelSelectorAdapter.selectedChannels)
            findNavController().popBackStack()
        } else { toastShort(R.string.channel_management_empty_list_error, requireContext()) }

        return true
    }
}
