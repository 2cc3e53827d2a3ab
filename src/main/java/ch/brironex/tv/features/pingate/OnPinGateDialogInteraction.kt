/*
 * Callbacks the PIN gate layout invokes to request a PIN reminder or a refresh.
 */
package ch.brironex.tv.features.pingate

interface OnPinGateDialogInteraction {
    
    fun onPinReminderRequested()
    
    fun onRefreshRequested()
}
