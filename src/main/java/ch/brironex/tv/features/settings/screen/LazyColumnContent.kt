/*
 * Fills a lazy column with one row per profile, then an optional create-profile row and an
 * optional logout row. Rows share the lastTouchedItem state: a touch-down records the row's
 * profile, and a row's click selects its profile only while that state still equals it. Profile
 * rows come first, so the extra rows always sit below them. Both extra rows depend on a non-empty
 * profile list, so an empty list leaves the column empty.
 */
package ch.brironex.tv.features.settings.screen

import android.view.MotionEvent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.LogoutButtonWithSpacer
import ch.brironex.tv.ui.theme.Dimension

private class LazyColumnContent(
    private val profiles: List<ProfileUi>,
    private val onNewProfileClicked: (() -> Unit)?,
    private val isLogoutInBottomBar: Boolean,
    private val onLogoutConfirmation: (() -> Unit)?,
    private val lastTouchedItem: MutableState<ProfileUi?>,
    private val onProfileSelected: (ProfileUi) -> Unit,
    private val setLogoutConfirmation: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            profiles
        ) { profileUi ->
            RoundRowIndicator(
                modifier = Modifier
                    .padding(vertical = Dimension.spacingTiny)
                    .testTag(stringResource(R.string.profile_selector_content_description_profile_item))
                    .pointerInteropFilter {
                        // Only down and up actions change the shared state; other actions pass
                        // through untouched.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> lastTouchedItem.value = profileUi
                            // For example, a press recorded on profile A that ends on row B clears
                            // the state, so B's onClick check fails and nothing is selected.
                            MotionEvent.ACTION_UP -> if (lastTouchedItem.value != profileUi) lastTouchedItem.value =
                                null
                        }
                        // Always return false so the event continues through the view hierarchy
                        false
                    },
                text = profileUi.nickName,
                marker = {
                    when {
                        // Selected is checked first, so a profile that is both selected and main
                        // shows only the checked marker, and a profile that is neither shows no
                        // marker.
                        profileUi.isSelected -> ProfileCheckedMarker()
                        profileUi.isMainProfile -> MainProfileMarker()
                    }
                },
                imageResource = R.drawable.ic_cast_person,
                onClick = {
                    if (lastTouchedItem.value == profileUi)
                        onProfileSelected(profileUi)
                }
            )
        }
        // Needs both a callback and at least one profile.
        if (onNewProfileClicked != null && profiles.isNotEmpty()) {
            lazyColumn.item {
                CreateProfileButton(onNewProfileClicked)
            }
        }
        // The logout row appears only when logout is not in the bottom bar, a confirmation
        // callback exists and there are profiles; its click only sets the confirmation flag to
        // true and does not call onLogoutConfirmation.
        if (!isLogoutInBottomBar && onLogoutConfirmation != null && profiles.isNotEmpty()) {
            lazyColumn.item {
                LogoutButtonWithSpacer { setLogoutConfirmation(true) }
            }
        }
    }
}
