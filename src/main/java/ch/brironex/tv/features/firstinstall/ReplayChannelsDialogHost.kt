/*
 * Parent contract that gives ReplayChannelsDialog access to the wizard's FirstInstallViewModel.
 */
package ch.brironex.tv.features.firstinstall

interface ReplayChannelsDialogHost {

    val firstInstallViewModel: FirstInstallViewModel
}
