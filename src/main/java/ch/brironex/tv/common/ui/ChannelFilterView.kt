/*
 * A search and filter bar that switches between three modes: idle, typing a search phrase, and
 * picking a channel collection. A ViewFlipper shows the mode, and its child index is the enum
 * ordinal. Every mode change goes through setFilterState, which updates the flipper, notifies
 * onBarChangedState and then runs side effects for the new mode: focusing the field, clearing
 * text, or animating the collections dropdown in or out. The dropdown area is prepared lazily on
 * first use. It is either moved into a ConstraintLayout parent below this bar or kept inside it.
 * Two text watchers drive the phrase mode and forward typed text to the host.
 */
package ch.brironex.tv.common.ui

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.extension.KeyboardOpenObserver.Companion.isKeyboardVisible
import ch.brironex.tv.extension.connectBelowInParent
import ch.brironex.tv.extension.hide
import ch.brironex.tv.extension.hideKeyboard
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.extension.moveViewTo
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.extension.show
import ch.brironex.tv.extension.showKeyboard
import ch.brironex.tv.extension.useDrawableAsDivider
import ch.brironex.tv.extension.wrapVerticallyIfNeeded
import ch.brironex.tv.features.livetv.model.CollectionItem
import ch.brironex.tv.presentation.R

class ChannelFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only setFilterState writes this, so the flipper, the callback and the animations always run
     * together with a state change.
     */
    private var _filterState = FilterState.DEFAULT

    val filterState: FilterState
        get() = _filterState

    val isDefaultState: Boolean
        get() = filterState == FilterState.DEFAULT


    /**
     * The getter never yields null, only an empty string. In the setter, null or blank input such
     * as "  " empties the field; any other value replaces the text and puts the caret at its end.
     * Both branches fire the text watchers below.
     */
    var filterPhrase: String?
        get() = findViewById<EditText>(R.id.edittext_search)
            .text.toString()
        set(value) {
            findViewById<EditText>(R.id.edittext_search).apply {
                if (!value.isNullOrBlank()) {
                    setText(SpannableString(value))
                    setSelection(value.length)
                } else {
                    setText(null)
                }
            }

        }

    /**
     * Set by the first text watcher on its first call and never reset, so only the view's first
     * edit can switch the mode.
     */
    private var onFirstTextChangedConsumed = false
    /**
     * Cleared only for the duration of openFilterByPhraseMode(false), so focus changes in that
     * window leave the keyboard alone.
     */
    private var focusTriggersKeyboard = true
    private var requestFocusWhenSearchByPhrase = true

    /**
     * Setting the current state again does nothing, so repeated clicks don't replay animations or
     * callbacks. The ordinal mapping is DEFAULT to child 0, phrase search to child 1 and the
     * picker to child 2.
     */
    private fun setFilterState(value: FilterState) {
        if (value != _filterState) {
            _filterState = value
            findViewById<ViewFlipper>(R.id.view_flipper).displayedChild = value.ordinal
            onBarChangedState(value)
            when (value) {

                FilterState.FILTER_CHANNELS_BY_PHRASE -> {
                    // The focus request reaches the field's focus listener, which opens the
                    // keyboard unless focusTriggersKeyboard is off.
                    if (!findViewById<EditText>(R.id.edittext_search).hasFocus() && requestFocusWhenSearchByPhrase) {
                        findViewById<EditText>(R.id.edittext_search).requestFocus()
                    }
                    // Collapsing also runs when the dropdown was never opened, which builds the
                    // expansion area on first use.
                    collapseCollections()
                }

                FilterState.CHANNEL_COLLECTION_PICKER -> {

                    setupCollectionsAnimation()
                }

                FilterState.DEFAULT -> {
                    // Clearing fires the watchers, so the host receives an empty phrase when
                    // leaving search with text present.
                    if (!filterPhrase.isNullOrBlank()) {
                        clearText()
                    }
                    collapseCollections()
                }
            }

        }
    }

    fun isSearchFieldFocused(): Boolean {
        return findViewById<EditText>(R.id.edittext_search).hasFocus()
    }

    /**
     * Moving focus to the absorber makes the field lose focus, and the focus listener then hides
     * the keyboard.
     */
    fun clearEditTextFocus() {
        findViewById<View>(R.id.focus_absorber).requestFocus()
    }


    private lateinit var collectionsRv: RecyclerView

    /**
     * Null until prepareExpansionArea first runs; expansionViewDropdown is assigned together with
     * it.
     */
    private var _expansionView: ViewGroup? = null
    private lateinit var expansionViewDropdown: ViewGroup

    private var expandInParent = true

    /**
     * The dropdown starts fully transparent and shifted up by half its height, so the show
     * animation starts from hidden. For example, a height of 400 gives translationY -200; an
     * unmeasured view has height 0 and gets no offset.
     */
    private fun setExpansionView(value: ViewGroup?) {

        if (value != null) {
            expansionViewDropdown = value.findViewById(R.id.dropdown)

            expansionViewDropdown.apply {
                alpha = 0f
                translationY = expansionViewDropdown.height.toFloat() * -0.5f
            }
            // Re-pointed to the list found inside the expansion view.
            collectionsRv = value.findViewById(R.id.channels_collections_list)
            // Taps on the container itself, outside the dropdown, close the picker.
            value.attachClosingDropdownOnClick()
        }


        _expansionView = value
    }

    /**
     * Throws if read before the area is prepared; it is only read inside prepareExpansionArea
     * callbacks.
     */
    private val expansionView
        get() = requireNotNull(_expansionView)

    /**
     * The flyIn flag is set only for the dropdown, so the container and the dropdown animate
     * differently.
     */
    private fun setupCollectionsAnimation() {
        prepareExpansionArea {
            createShowingAnimation(expansionView, flyIn = false).start()
            createShowingAnimation(expansionViewDropdown, flyIn = true).start()
            // Rotate the close icon from -45f to 0f
            val backButton = findViewById<ImageButton>(R.id.close_collections)
            backButton.rotation = -45f
            backButton.animate().rotation(0f).setDuration(300L).start()
        }
    }

    /**
     * The mirror of setupCollectionsAnimation: the dropdown leaves first and the icon turns back
     * to -45 degrees.
     */
    private fun collapseCollections() {
        prepareExpansionArea {
            createHidingAnimation(expansionViewDropdown, flyOut = true).start()
            createHidingAnimation(expansionView, flyOut = false).start()
            // Rotate the close icon from 0f to -45f
            findViewById<ImageButton>(R.id.close_collections).animate().rotation(-45f)
                .setDuration(300L).start()
        }
    }

    /**
     * Runs whenReady at once after the first call; the first call picks where the collections area
     * lives.
     */
    private fun prepareExpansionArea(whenReady: () -> Unit) {
        if (_expansionView != null) {
            whenReady()
        } else {
            val constraintRoot = (parent as? ConstraintLayout)
            val collectionListAndFooter: LinearLayout =
                findViewById(R.id.collections_and_footer)
            // Moving into the parent needs both a ConstraintLayout parent and expand_in_parent
            // left true.
            if (constraintRoot != null && expandInParent) {
                // The area stays hidden while it is re-parented and constrained, so it never shows
                // in an in-between position.
                collectionListAndFooter.hide()

                collectionListAndFooter.moveViewTo(constraintRoot)
                setExpansionView(collectionListAndFooter)

                // Anchors the moved area below this bar by id and lets it fill the remaining
                // height of the parent.
                connectBelowInParent(
                    actorId = collectionListAndFooter.id, targetId = id, parent = constraintRoot, fillVertically = true
                )
                collectionListAndFooter.show()
                whenReady()
            } else {
                // Fallback: the area stays inside this view and only wraps its content height.
                setExpansionView(collectionListAndFooter)
                findViewById<LinearLayout>(R.id.collections_and_footer)
                    .apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        requestLayout()
                    }
                whenReady()
            }
        }
    }

    /**
     * With false, the flag is off only while the synchronous state change runs, so its focus
     * request shows no keyboard. If phrase mode is already active, neither branch changes
     * anything.
     */
    fun openFilterByPhraseMode(showKeyboard: Boolean) {
        if (showKeyboard) {
            setFilterState(FilterState.FILTER_CHANNELS_BY_PHRASE)
        } else {
            focusTriggersKeyboard = false
            setFilterState(FilterState.FILTER_CHANNELS_BY_PHRASE)
            focusTriggersKeyboard = true

        }
    }


    private var showClearTextButton: Boolean = true

    private var openKeyboardWhenCleared = false

    /**
     * Attributes are read before and after inflation, and the TypedArray is recycled only after
     * its last read at the end.
     */
    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ChannelFilterView, defStyleAttr, 0)
        val dividerBiasPercent = styledAttrs.getFloat(R.styleable.ChannelFilterView_view_divider_bias, 0f)

        expandInParent = styledAttrs.getBoolean(R.styleable.ChannelFilterView_expand_in_parent, expandInParent)

        inflate(R.layout.layout_channel_filter, true)

        styledAttrs.getDrawable(R.styleable.ChannelFilterView_search_icon)?.let {
            findViewById<ImageView>(R.id.image_search_channel).setImageDrawable(it)
        }

        findViewById<ImageView>(R.id.image_search_channel).visibility =
            if (styledAttrs.getBoolean(R.styleable.ChannelFilterView_show_search_icon, true)) VISIBLE else GONE

        showClearTextButton = styledAttrs.getBoolean(R.styleable.ChannelFilterView_show_clear_text_button, true)

        requestFocusWhenSearchByPhrase =
            styledAttrs.getBoolean(R.styleable.ChannelFilterView_request_focus_when_searching_by_phrase, true)

        val showDivider = styledAttrs.getBoolean(R.styleable.ChannelFilterView_divider_enabled, true)
        findViewById<View>(R.id.view_divider).visibility = if (showDivider) VISIBLE else GONE

        findViewById<TextView>(R.id.text_channel_lists).visibility =
            if (styledAttrs.getBoolean(R.styleable.ChannelFilterView_show_channel_collections, true)) VISIBLE else GONE

        styledAttrs.getString(R.styleable.ChannelFilterView_search_hint)?.let {
            findViewById<EditText>(R.id.edittext_search).hint = it
        }

        // The bias applies only on tablets and only when set; for example 0.3 moves the divider
        // toward the start.
        if (dividerBiasPercent != 0f && context.isTabletDevice()) {
            (findViewById<View>(R.id.view_divider).layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
                dividerBiasPercent
        }

        findViewById<EditText>(R.id.edittext_search).setOnFocusChangeListener { v, hasFocus ->
            if (focusTriggersKeyboard) {
                if (hasFocus) {
                    v.showKeyboard()
                } else {
                    v.hideKeyboard()
                }
            }
        }
        findViewById<EditText>(R.id.edittext_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs for every change, including changes made through filterPhrase.
            override fun afterTextChanged(editable: Editable) {
                val currentText = editable.toString()

                // Key change upon first text change: when the state is default but we begin editing, we want
                // to mark that we are now setting a filter.
                if (!onFirstTextChangedConsumed) {
                    onFirstTextChangedConsumed = true
                    // If the first change leaves the field empty, the state stays the same and the
                    // flag is still consumed.
                    setFilterState(if (currentText.isNotEmpty()) FilterState.FILTER_CHANNELS_BY_PHRASE else filterState)
                }

                findViewById<ImageView>(R.id.image_close).apply {
                    // The clear icon shows only when it is enabled and there is text to clear.
                    visibility = if (!showClearTextButton || currentText.isEmpty()) GONE else VISIBLE
                }
            }
        })
        findViewById<EditText>(R.id.edittext_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            var changeCount = 0
            override fun afterTextChanged(editable: Editable) {
                // The first call sees 0 > 0 as false and is skipped; every later change reaches
                // onAfterTextChanged.
                if (changeCount++ > 0) {
                    onAfterTextChanged(editable.toString())
                }
            }
        })
        setupSearchIcon()
        findViewById<ImageView>(R.id.image_previous).setOnClickListener {
            resetState()
        }

        findViewById<ImageView>(R.id.image_close).setOnSafeClickListener {
            onClearTextClicked()
        }

        findViewById<TextView>(R.id.text_channel_lists).setOnSafeClickListener {
            setFilterState(FilterState.CHANNEL_COLLECTION_PICKER)
        }

        findViewById<ImageButton>(R.id.close_collections).setOnSafeClickListener {
            setFilterState(FilterState.DEFAULT)
        }
        // The safe call covers layouts that have no add_playlist button.
        findViewById<Button>(R.id.add_playlist)?.setOnSafeClickListener {
            onCreatePlaylistRequested()
        }

        openKeyboardWhenCleared = styledAttrs.getBoolean(R.styleable.ChannelFilterView_open_keyboard_when_clear, true)
        styledAttrs.recycle()
        // Assigned here so setupChannelCollections works before the expansion area exists.
        collectionsRv = findViewById(R.id.channels_collections_list)

    }

    /**
     * The callbacks default to no-ops; onBarChangedState fires before the new mode's side effects.
     */
    var onAfterTextChanged: (String) -> Unit = { }
    var onBarChangedState: (FilterState) -> Unit = { }
    var onCreatePlaylistRequested: () -> Unit = { }

    private fun onClearTextClicked() {
        clearText()
        if (openKeyboardWhenCleared) {
            // The keyboard opens only when the check returns exactly false, so a null result
            // leaves it as it is.
            if (context.isKeyboardVisible() == false) {
                openKeyboardForSearch()
            }
        }
    }

    private fun setupSearchIcon() {
        findViewById<ImageView>(R.id.image_search_channel).setOnSafeClickListener {
            setFilterState(FilterState.FILTER_CHANNELS_BY_PHRASE)
        }
    }

    private fun clearText() {
        filterPhrase = null
    }

    /**
     * @return true if an action has occurred, false if we already were in a neutral state
     */
    fun resetState(): Boolean {
        // Returns true only when a change happened, so a caller such as a back handler can tell
        // whether the bar consumed the action.
        return if (filterState != FilterState.DEFAULT) {
            setFilterState(FilterState.DEFAULT)
            true
        } else {
            false
        }
    }

    fun populateFilterWithText(text: String) {
        filterPhrase = text
    }

    fun setChannelName(channelListName: String) {
        findViewById<TextView>(R.id.text_channel_lists).text = channelListName
    }

    /**
     * Each call installs a new layout manager and adapter. Both selection callbacks run the host
     * callback and then reset to DEFAULT, which also closes the dropdown. The call also replaces
     * onCreatePlaylistRequested.
     */
    fun setupChannelCollections(
        list: List<CollectionItem>,
        channelSelection: (CollectionItem, Int) -> Unit,
        channelEditing: (CollectionItem, Int) -> Unit,
        createPlaylistRequested: () -> Unit
    ) {
        collectionsRv.run {
            layoutManager = LinearLayoutManager(context)
            val chCollectionsAdapter = ChannelCollectionsAdapter()
            chCollectionsAdapter.items = list
            chCollectionsAdapter.onItemSelected = { selectedChannelItem, listPosition ->
                channelSelection(selectedChannelItem, listPosition)
                resetState()
            }
            chCollectionsAdapter.onItemEditingSelected = { selectedChannelItem, listPosition ->
                channelEditing(selectedChannelItem, listPosition)
                resetState()
            }

            onCreatePlaylistRequested = createPlaylistRequested
            adapter = chCollectionsAdapter
            useDrawableAsDivider(R.drawable.channel_collections_divider)
            wrapVerticallyIfNeeded()

        }
    }

    /**
     * The declaration order is the flipper's child order, so reordering these values changes which
     * child each mode shows.
     */
    enum class FilterState {
        DEFAULT, FILTER_CHANNELS_BY_PHRASE, CHANNEL_COLLECTION_PICKER
    }

    /**
     * The container is made clickable but not focusable, so it catches taps without taking focus
     * from the search field.
     */
    private fun ViewGroup.attachClosingDropdownOnClick() {
        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = true

        setOnSafeClickListener {
            resetState()
        }
    }

    /**
     * Clearing focus before requesting it makes the focus listener fire again with hasFocus true,
     * which reopens the keyboard even when the field was already focused.
     */
    private fun openKeyboardForSearch() {
        val editText = findViewById<EditText>(R.id.edittext_search)
        if (editText.hasFocus()) {
            editText.clearFocus()
        }
        editText.requestFocus()
    }
}
