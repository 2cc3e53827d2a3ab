/*
 * Renders a Compose profile picker that lists profiles as rounded rows, with an optional
 * create-profile row and a logout button. Each row is built by RoundRowIndicator, and one of three
 * marker composables at its end reflects local selection state or the main-profile flag. A
 * LazyListState is shared between the list and a derived visibility flag, and that flag decides
 * whether the logout button sits in the Scaffold bottom bar or as the last list item. A loading
 * overlay and a logout confirmation modal are stacked over the list when their flags are set.
 */
package ch.brironex.tv.features.settings.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.features.settings.model.ProfileUi
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.CircularImage
import ch.brironex.tv.ui.component.LogoutButtonWithSpacer
import ch.brironex.tv.ui.component.LogoutConfirmationModal
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.BlackAlpha50
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.WhiteAlpha10

/**
 * Reads the list's current layout info, so the result changes as the list is measured and
 * scrolled; the screen reads it only through derivedStateOf.
 */
internal val LazyListState.areAllItemsVisible: Boolean
    get() = layoutInfo.visibleItemsInfo.size >= layoutInfo.totalItemsCount + 1

@Composable
fun ProfileSelectorScreen(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    profiles: List<ProfileUi> = emptyList(),
    onNewProfileClicked: (() -> Unit)? = null,
    onProfileSelected: (ProfileUi) -> Unit = {},
    onLogoutConfirmation: (() -> Unit)? = null
) {
    val listState = rememberLazyListState()
    // Wrapping in derivedStateOf means scrolling recomposes readers only when this boolean flips,
    // not on every layout pass.
    val areAllItemsOnScreen by remember { derivedStateOf { listState.areAllItemsVisible } }
    // Destructured into value and setter; the setter is handed to both logout buttons to open the
    // modal and to LogoutConfirmationModal as its first argument.
    val (isLogoutConfirmationVisible, setLogoutConfirmation) = remember {
        mutableStateOf(false)
    }
    Scaffold(
        modifier = modifier,
        bottomBar = {
            if (areAllItemsOnScreen && onLogoutConfirmation != null) {
                // With an empty profile list no logout button is shown in either place.
                if (profiles.isNotEmpty()) {
                    LogoutButtonWithSpacer { setLogoutConfirmation(true) }
                }
            }
        }
    ) { paddings ->
        var selectedProfile by remember { mutableStateOf<ProfileUi?>(null) }
        // Scaffold paddings are applied first so rows clear the bottom bar, then the normal
        // spacing insets the rows themselves.
        LazyColumn(
            modifier = Modifier
                .padding(paddings)
                .padding(Dimension.spacingNormal)
                .fillMaxSize(),
            state = listState,
        ) {
            // Marker priority is fixed: the row last tapped in this composition gets the check,
            // even if it is the main profile. Otherwise the main profile gets its badge and every
            // other row gets the change marker. Selection starts as null and is compared with ==,
            // so ProfileUi.isSelected plays no part in which marker is shown.
            items(profiles) { profile ->
                RoundRowIndicator(
                    text = profile.nickName,
                    marker = {
                        when {
                            profile == selectedProfile -> ProfileCheckedMarker()
                            profile.isMainProfile -> MainProfileMarker()
                            else -> ProfileChangeMarker()
                        }
                    },
                    onClick = {
                        selectedProfile = profile
                        onProfileSelected(profile)
                    },
                    imageResource = R.drawable.ic_cast_person
                )
            }
            // The create row is added only when a callback is supplied, and it always follows the
            // profile rows.
            onNewProfileClicked?.let { onClick ->
                item { CreateProfileButton(onClick) }
            }
            // Here the logout button scrolls with the content because the list does not fit on
            // screen; see the bottom bar check for the other case.
            if (!areAllItemsOnScreen && onLogoutConfirmation != null && profiles.isNotEmpty()) {
                item { LogoutButtonWithSpacer { setLogoutConfirmation(true) } }
            }
        }
        // Drawn after the list, so it covers it. The empty click handler consumes taps, which
        // keeps rows and buttons underneath from reacting while loading.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BlackAlpha50)
                    .clickable(onClick = {}),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator()
            }
        }
        // Confirming calls onLogoutConfirmation only when it is non-null; opening is already
        // blocked without it, because neither logout button is shown then.
        if (isLogoutConfirmationVisible) {
            LogoutConfirmationModal(
                setLogoutConfirmation,
                { onLogoutConfirmation?.invoke() }
            )
        }
    }
}

/**
 * The extra-big spacer separates the create row from the last profile row. Its test tag is a
 * localized string resource, so tests must look it up in the same locale.
 */
@Composable
internal fun CreateProfileButton(
    onNewProfileClicked: () -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(Dimension.spacingExtraBig))
        RoundRowIndicator(
            modifier = Modifier.testTag(
                stringResource(id = R.string.profile_selector_content_description_new_profile)
            ),
            text = stringResource(id = R.string.feature_settings_new_profile),
            onClick = onNewProfileClicked,
            imageResource = R.drawable.ic_rec_plus,
        )
    }
}

/**
 * Modifier order matters here: clip comes before background and clickable so both follow the
 * rounded shape, and padding comes after clickable so the whole row, padding included, is the
 * touch target. The text takes weight 1f, which pins the marker to the end edge, and long names
 * are cut to one line with an ellipsis.
 */
@Composable
internal fun RoundRowIndicator(
    modifier: Modifier = Modifier,
    text: String = "",
    marker: @Composable () -> Unit = { },
    onClick: () -> Unit = {},
    @DrawableRes imageResource: Int
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimension.Profile.indicatorHeight)
            .clip(RoundedCornerShape(Dimension.spacingExtraBig))
            .background(WhiteAlpha10)
            .clickable {
                onClick()
            }
            .padding(Dimension.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image sits before the text, so with the spacedBy arrangement each row reads image,
        // name, marker from start to end.
        CircularImage(imageResource = imageResource)
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h5,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        marker()
    }
}

/**
 * Shows the change label next to the down-arrow drawable, rotated 270 degrees clockwise so that it
 * points toward the end of the row.
 */
@Composable
internal fun ProfileChangeMarker() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.common_action_change),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = "Arrow",
            modifier = Modifier.rotate(270f),
            tint = MaterialTheme.colors.onPrimary
        )
    }
}

/**
 * Draws a grey pill badge, with horizontal padding wider than vertical, holding the
 * feature_settings_profile_name_hint string.
 */
@Composable
internal fun MainProfileMarker() {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimension.spacingExtraBig))
            .background(Grey70)
            .padding(
                horizontal = Dimension.spacingNormal,
                vertical = Dimension.spacingSmall
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.feature_settings_profile_name_hint),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * A check icon at the shared small icon size, with a localized content description.
 */
@Composable
internal fun ProfileCheckedMarker() {
    Icon(
        painter = painterResource(id = R.drawable.ic_check),
        contentDescription = stringResource(id = R.string.check_profile_content_description),
        modifier = Modifier.size(Dimension.smallIconSize),
        tint = MaterialTheme.colors.onPrimary
    )
}

/**
 * Stacks the three marker variants so they can be compared in one preview.
 */
@Preview(showBackground = true)
@Composable
private fun ProfileIndicator_Preview() {
    QuicklineAppTheme {
        Column {
            RoundRowIndicator(
                text = "Profile 1",
                marker = { ProfileCheckedMarker() },
                imageResource = R.drawable.ic_rec_plus
            )
            RoundRowIndicator(
                text = "Main Profile",
                marker = { MainProfileMarker() },
                imageResource = R.drawable.ic_rec_plus
            )
            RoundRowIndicator(
                text = "Profile 2",
                marker = { ProfileChangeMarker() },
                imageResource = R.drawable.ic_rec_plus
            )
        }
    }
}

/**
 * With two profiles and every callback set, this preview shows the create row and one logout
 * button, placed by whether all items fit the 360dp width layout.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun ProfileSelectorScreen_Preview() {
    QuicklineAppTheme {
        ProfileSelectorScreen(
            profiles = listOf(
                ProfileUi(
                    id = "1",
                    nickName = "Profile 1",
                    isMainProfile = true,
                    isSelected = false,
                    isLoginPinProtectionEnabled = false,
                ),
                ProfileUi(
                    id = "2",
                    nickName = "Profile 2",
                    isMainProfile = false,
                    isSelected = false,
                    isLoginPinProtectionEnabled = false,
                ),
            ),
            onNewProfileClicked = {},
            onProfileSelected = {},
            onLogoutConfirmation = {}
        )
    }
}
