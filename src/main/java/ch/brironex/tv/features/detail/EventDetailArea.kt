/*
 * Builds the text part of an event detail screen from an EventDetailsState, plus separate
 * ad-indicator and recording states. EventDetailArea stacks a title block, a channel-and-times
 * block, a premium indicator, the synopsis, a metadata table and genre tags in one column. Each
 * section reads only fields of the state it is given and passes click callbacks through unchanged,
 * so nothing is stored here and every recomposition redraws from the parameters. The sample at the
 * end builds fixed states and places this area under a thumbnail. It adds a cast row, related
 * events and a title bar, with the thumbnail and the title bar sharing one scroll state.
 */
package ch.brironex.tv.features.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.features.detail.components.EventDetailTitleBar
import ch.brironex.tv.features.detail.components.RelatedEventsSection
import ch.brironex.tv.features.detail.components.ThumbnailAndActionButtons
import ch.brironex.tv.features.detail.model.formatPlainTime
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.AdIndicatorState
import ch.brironex.tv.ui.component.AlternativeAdIndicator
import ch.brironex.tv.ui.component.CastAndCrewRow
import ch.brironex.tv.ui.component.ChannelLogo
import ch.brironex.tv.ui.component.LabelOrTextMetadata
import ch.brironex.tv.ui.component.MetadataStyle
import ch.brironex.tv.ui.component.PrimaryButton
import ch.brironex.tv.ui.component.RelayPremiumIndicator
import ch.brironex.tv.ui.component.SelectableTagsList
import ch.brironex.tv.ui.component.VerticalDivider
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingIndicatorStatus
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.Grey30
import ch.brironex.tv.ui.theme.MainBackgroundGradient

import org.joda.time.Duration

/**
 * Sections appear top to bottom in call order, and spacedBy puts spacingBig between every pair of
 * children. All three callbacks default to no-ops, so a caller can leave out the ones it does not
 * handle.
 */
@ExperimentalMaterialApi
@Composable
fun EventDetailArea(
    screenState: EventDetailsState,
    adIndicatorState: AdIndicatorState,
    recordingState: RecordingUiState,
    onMoreEpisodesButtonClick: () -> Unit = {},
    onGenreClick: (String) -> Unit = {},
    onLearnMoreClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(Dimension.spacingNormal),
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingBig)
    ) {
        EventTitleAndIndicators(screenState, adIndicatorState, recordingState)
        ChannelAndEventTimes(
            screenState = screenState,
            onMoreEpisodesButtonClick = onMoreEpisodesButtonClick
        )
        RelayPremiumIndicator(
            modifier = Modifier.height(Dimension.AdIndicator.indicatorHeight),
            adIndicatorState = adIndicatorState,
            onLearnMoreClick = onLearnMoreClick
        )
        // A null synopsis becomes an empty Text rather than no Text. The column still holds a slot
        // for it, so the spacing gap around it stays.
        Text(
            text = screenState.synopsis ?: "",
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
        DescriptionMetaData(
            screenState = screenState
        )
        SelectableTagsList(
            isVisible = screenState.isGenresTagsVisible,
            list = screenState.genresTags,
            onItemClicked = onGenreClick
        )
    }

}

/**
 * Lays out a two-column label/value table with a divider between the columns. Height
 * IntrinsicSize.Min sizes the row from its children's minimum intrinsic heights, which gives any
 * child that fills its height a finite size to match.
 */
@ExperimentalMaterialApi
@Composable
fun DescriptionMetaData(
    screenState: EventDetailsState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        verticalAlignment = Alignment.Top
    ) {
        // Column 1
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
            horizontalAlignment = Alignment.End
        ) {
            // The four label entries here line up with the four value entries in the second column
            // only by order and equal spacing. Each pair must therefore share the same visibility
            // flag and position, or labels would sit beside the wrong values.
            LabelOrTextMetadata(
                isVisible = screenState.isProductionYearVisible,
                text = stringResource(id = R.string.feature_details_productionYear),
                metadataStyle = MetadataStyle.Label
            )

            LabelOrTextMetadata(
                isVisible = screenState.isLanguageVisible,
                text = stringResource(id = R.string.feature_details_productionLanguage),
                metadataStyle = MetadataStyle.Label
            )

            LabelOrTextMetadata(
                isVisible = screenState.isProductionCountryVisible,
                text = stringResource(id = R.string.feature_details_productionOrigin),
                metadataStyle = MetadataStyle.Label
            )

            LabelOrTextMetadata(
                isVisible = screenState.isAgeRestrictionVisible,
                text = stringResource(id = R.string.feature_details_ageRecommendation),
                metadataStyle = MetadataStyle.Label
            )
        }

        // Divider
        VerticalDivider()

        // Column 2
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
            horizontalAlignment = Alignment.Start
        ) {

            // Mirrors the label column entry for entry, in the same order and with the same flags.
            // This column takes the remaining width through weight(1f), so long values wrap here
            // while the labels keep their natural width.
            LabelOrTextMetadata(
                isVisible = screenState.isProductionYearVisible,
                text =  screenState.eventProductionYear,
                metadataStyle = MetadataStyle.Text
            )

            LabelOrTextMetadata(
                isVisible = screenState.isLanguageVisible,
                text = screenState.eventLanguage,
                metadataStyle = MetadataStyle.Text
            )

            LabelOrTextMetadata(
                isVisible = screenState.isProductionCountryVisible,
                text = screenState.productionCountry,
                metadataStyle = MetadataStyle.Text
            )

            LabelOrTextMetadata(
                isVisible = screenState.isAgeRestrictionVisible,
                text = screenState.ageRestriction,
                metadataStyle = MetadataStyle.Text
            )
        }
    }
}

/**
 * Shows the channel logo, an optional divider and a column of channel name, date, time span and
 * duration. The more-episodes button goes inside the column when isPhone is true and after the
 * column as a row child when isTablet is true. The two checks are independent, so the button
 * appears once, twice or not at all depending on both flags.
 */
@ExperimentalMaterialApi
@Composable
fun ChannelAndEventTimes(
    screenState: EventDetailsState,
    onMoreEpisodesButtonClick: () -> Unit = {}
) {
    val windowInfo = RememberWindowInfo()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChannelLogo(
            width = Dimension.ChannelLogo.containerWidth,
            isLoading = screenState.isLoading,
            height = Dimension.ChannelLogo.containerHeight,
            logoSize = Dimension.ChannelLogo.logoSize,
            channelLogoUrl = screenState.channelLogoUrl
        )

        // The logo receives isLoading and handles its own loading look. Only the divider is left
        // out until loading ends.
        if (!screenState.isLoading) {
            VerticalDivider()
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = screenState.channelName,
                modifier = Modifier.fillMaxWidth(),
                color = Grey30,
                style = MaterialTheme.typography.h6
            )
            // The test tag is read from a string resource, so tests can find this Text by the same
            // resource value.
            Text(
                text = screenState.eventDate,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(R.string.event_details_timestamp)),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = screenState.eventTimeInterval,
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
            // formatPlainTime turns the duration into a resource id plus format arguments, and the
            // arguments are spread into the vararg of stringResource. If the duration is null, or
            // formatting yields null, the line shows an empty string.
            Text(
                text = screenState.eventDuration
                    ?.formatPlainTime()
                    ?.let {
                        stringResource(id = it.resource, *it.time.toTypedArray())
                    } ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
            // On phones a spacer separates the button from the duration text, because the button
            // sits in the same column.
            if (windowInfo.isPhone) {
                Spacer(Modifier.height(Dimension.spacingNormal))

                PrimaryButton(
                    text = stringResource(id = R.string.feature_details_program_moreEpisodes),
                    onClick = onMoreEpisodesButtonClick,
                    isButtonVisible = screenState.isMoreEpisodesButtonVisible
                )
            }
        }

        // On tablets the button is a sibling of the weighted column. It therefore takes its own
        // width at the row end, and the text column shrinks to fit.
        if (windowInfo.isTablet) {
            PrimaryButton(
                text = stringResource(id = R.string.feature_details_program_moreEpisodes),
                onClick = onMoreEpisodesButtonClick,
                isButtonVisible = screenState.isMoreEpisodesButtonVisible
            )
        }
    }
}

/**
 * Stacks the title and optional subtitle with tiny spacing, followed by the recording status and
 * the alternative ad indicator with normal spacing.
 */
@ExperimentalMaterialApi
@Composable
private fun EventTitleAndIndicators(
    state: EventDetailsState,
    adIndicatorState: AdIndicatorState,
    recordingState: RecordingUiState,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingTiny),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = state.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(R.string.event_details_title)),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h3,
            )
            // A null or empty subtitle gets no Text at all, so no spacing gap is added for it.
            if (!state.subtitle.isNullOrEmpty()) {
                Text(
                    text = state.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary,
                    style = MaterialTheme.typography.h5,
                )
            }
        }

        // requireNotNull throws IllegalArgumentException if the visibility flag is true while
        // recordingIndicator is null. Whatever builds RecordingUiState must set the two together.
        if (recordingState.isRecordingStatusIndicatorVisible) {
            RecordingIndicatorStatus(
                recordingIndicator = requireNotNull(recordingState.recordingIndicator)
            )
        }

        AlternativeAdIndicator(
            modifier = Modifier.height(Dimension.indicatorsHeight),
            adIndicatorState = adIndicatorState,
        )
    }
}

/**
 * Puts the detail area together with the thumbnail, cast row, related events and title bar, using
 * hard-coded sample states.
 */
@ExperimentalMaterialApi
@Composable
private fun EventDetailAreaPreview() {
    // Fields not listed here keep their EventDetailsState defaults. isLoading is true, so the
    // channel logo gets its loading flag and the divider beside it is left out.
    val state =
        EventDetailsState(
            isGenresTagsVisible = true,
            title = "Here is my title",
            subtitle = "Here is my subtitle",
            channelName = "Channel",
            posterUrl = "https://poster-api.example/PosterISEPG/05a23c8e2b1d204f371816de64b0638656ceb8fc.jpg",
            posterFallbackDrawable = R.drawable.tv,
            eventDate = "10.12",
            eventTimeInterval = "1:00-2:00",
            eventDuration = Duration(4L),
            isLoading = true,
            synopsis = "Synopsis for synopsis in synopsis",
            eventProductionYear = "2012",
            isProductionYearVisible = true,
            productionCountry = "CH",
            isProductionCountryVisible = true,
            eventLanguage = "de",
            isLanguageVisible = true,
            ageRestriction = "7+",
            isAgeRestrictionVisible = true,
        )

    // Keeping the status indicator hidden means the requireNotNull in EventTitleAndIndicators is
    // never reached, even though no recordingIndicator is supplied.
    val playerState = RecordingUiState(
        recordingButtonState = RecordingButtonState.Loading,
        isRecordingStatusIndicatorVisible = false
    )
    // With isIndicatorVisible true, both AdIndicatorState consumers, the alternative indicator and
    // the premium indicator, receive a visible state.
    val adState = AdIndicatorState(
        isIndicatorVisible = true
    )
    // One ScrollState starting at offset 0 is given to both the thumbnail section and the title
    // bar, so both read the same scroll position.
    val scrollState = ScrollState(0)

    QuicklineAppTheme {
        Column(modifier = Modifier) {
            Column(
                modifier = Modifier.background(MainBackgroundGradient)
            ) {
                Box(
                    modifier = Modifier
                ) {
                    // The action buttons are marked ready for play and record, and the recording
                    // state is the same Loading one passed to EventDetailArea.
                    ThumbnailAndActionButtons(
                        actionButtonState = ActionButtonState(playButtonIsReady = true, recordButtonIsReady = true),
                        detailsState = state,
                        scrollState = scrollState,
                        recordingState = playerState
                    )
                }
                EventDetailArea(
                    screenState = state,
                    recordingState = playerState,
                    adIndicatorState = adState
                )
            }
            // crew is not set in the sample state, so this row shows whatever default
            // EventDetailsState gives.
            CastAndCrewRow(
                modifier = Modifier
                    .background(MainBackgroundGradient)
                    .padding(Dimension.spacingNormal),
                title = "Any title",
                crew = state.crew
            )
            RelatedEventsSection()
        }
        // The title bar is called after the main column inside the theme and receives the same
        // state and scroll state as the thumbnail.
        EventDetailTitleBar(
            screenState = state,
            verticalScrollState = scrollState
        )
    }
}
