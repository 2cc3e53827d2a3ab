/*
 * Lets an adapter expose, as observable data, whether any of its items are selected.
 */
package ch.brironex.tv.ui

import androidx.lifecycle.LiveData

interface AdapterWithSelecting {
    val hasItemsSelected: LiveData<Boolean>
}
