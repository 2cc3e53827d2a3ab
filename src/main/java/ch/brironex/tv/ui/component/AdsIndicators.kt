package ch.brironex.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey90

@ExperimentalMaterialApi
@Composable
fun AlternativeAdIndicator(
    modifier: Modifier = Modifier,
    iconSize: Dp = Dimension.AdIndicator.iconSize,
    adIndicatorState: AdIndicatorState,
) {
    // Composes nothing at all, not even the icon, unless the state reports isGT12Channel().
    if (!adIndicatorState.isGT12Channel) return

    // The text resource id is nullable, and null leaves the icon with an empty label.
    val alternativeAdText = adIndicatorState.alternativeAdText?.let { stringResource(it) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ad_skip),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = MaterialTheme.colors.onPrimary,
        )
        Text(
            text = alternativeAdText.orEmpty(),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
fun RelayPremiumIndicator(
    modifier: Modifier = Modifier,
    iconSize: Dp = Dimension.AdIndicator.iconSize,
    adIndicatorState: AdIndicatorState,
    onLearnMoreClick: () -> Unit = {},
) {
    // Hidden indicators render nothing and keep no dialog state.
    if (!adIndicatorState.isIndicatorVisible) return

    // The remember call sits after the visibility check, so when the indicator is hidden its slot
    // leaves composition and the dialog comes back closed once the indicator shows again.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }

    OutlinedButton(
        onClick = { setShowDialog(true) },
        modifier = modifier.wrapContentSize(),
        shape = RoundedCornerShape(Dimension.AdIndicator.cornerSize),
        border = BorderStroke(Dimension.AdIndicator.borderSize, Grey70),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Grey90,
        ),
        contentPadding = PaddingValues(
            horizontal = Dimension.AdIndicator.horizontalPadding,
            vertical = Dimension.AdIndicator.verticalPadding,
        ),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ad_skip),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = MaterialTheme.colors.onPrimary,
        )

        // The button content has no arrangement, so the gap between icon and label comes from this
        // spacer.
        Spacer(Modifier.width(Dimension.spacingSmall))

        Text(
            text = stringResource(id = R.string.feature_details_AdSkipInfoButtonTitle),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1,
        )
    }

    // Composed even while closed, because ReplayPremiumDialog returns early itself when showDialog
    // is false.
    ReplayPremiumDialog(showDialog, setShowDialog, onLearnMoreClick)
}

@Composable
private fun ReplayPremiumDialog(
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit = {},
    onLearnMoreClick: () -> Unit = {},
) {
    if (!showDialog) return

    val primaryButtonTitle = stringResource(id = R.string.feature_upsell_gt12_button_later_title)
    val secondaryButtonTitle = stringResource(id = R.string.feature_upsell_gt12_button_title)

    // Dismissing and the primary "later" button only close the dialog.
    BaseDialog(
        setShowDialog = { setShowDialog(false) },
        confirmButtonLabel = primaryButtonTitle,
        onConfirmClick = { setShowDialog(false) },
        dismissButtonLabel = secondaryButtonTitle,
        onDismissClick = {
            onLearnMoreClick()
            setShowDialog(false)
        },
        titleContent = {
            Text(
                text = stringResource(id = R.string.feature_upsell_gt12_title),
                style = MaterialTheme.typography.h6,
            )
        },
        dialogContent = {
            Text(
                text = stringResource(id = R.string.feature_upsell_gt12_description),
                style = MaterialTheme.typography.body1,
            )
        },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@PreviewTv
private fun AlternativeAdInticatorPreview() {
    QuicklineAppTheme {
        Column(
            Modifier
                .padding(Dimension.spacingNormal)
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        ) {
            AlternativeAdIndicator(
                adIndicatorState = AdIndicatorState(
                    isGT12Channel = true,
                    alternativeAdText = R.string.common_channel_classification_gt12,
                ),
            )
        }
    }
}
