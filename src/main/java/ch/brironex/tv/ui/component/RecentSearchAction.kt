package ch.brironex.tv.ui.component

/**
 * Tells the recent search handler which control on an item was used.
 */
enum class RecentSearchAction {
    Select, // Action is fired when a recent search item is selected
    Remove // Action when the remove button is selected from a recent search item
}
