/*
 * Renders the related-items section of a detail screen as a titled grid, with a different tile for
 * each kind of item. RelatedEventsSection hands the list to LayoutRelatedEventTiles, which passes
 * each item back through a lambda that picks RelatedEventTile or RelatedSeriesTile by its
 * RelatedItemUi subtype. Click callbacks flow from the section down to the tiles, which report an
 * event or series id, or the playable MediaDto. Event tiles overlay a play button on a 16:9 poster
 * and build a footer from duration and start time. Series tiles show an episode count and a series
 * icon instead of a play button.
 */
package ch.brironex.tv.features.detail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.features.detail.model.RelatedItemUi
import ch.brironex.tv.features.detail.model.formatPlainTime
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ChannelNameText
import ch.brironex.tv.ui.component.GridLayout
import ch.brironex.tv.ui.component.PlayActionButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey90
import ch.brironex.tv.ui.theme.TileBackground
import ch.brironex.tv.ui.theme.WhiteAlpha80
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.joda.time.Duration

@Composable
internal fun RelatedEventsSection(
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    title: String = "",
    relatedEvents: List<RelatedItemUi> = emptyList(),
    isLargerLayout: Boolean = false,
    onRelatedEventClicked: (String) -> Unit = {},
    onPlayButtonClicked: (MediaDto) -> Unit = {},
    onSeriesClicked: (String) -> Unit = {}
) {
    // When hidden, the early return emits nothing, not even the title, so the section takes no
    // space in the layout.
    if (!isVisible) {
        return
    }

    Column(modifier = modifier.padding(Dimension.spacingNormal)) {
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h4
        )
        Spacer(modifier = Modifier.padding(Dimension.spacingSmall))

        LayoutRelatedEventTiles(isLargerLayout, relatedEvents) {
            // Series items get the series tile and events get the event tile. The else branch
            // emits nothing for any other RelatedItemUi subtype.
            when (it) {
                is RelatedItemUi.Series -> RelatedSeriesTile(
                    series = it,
                    onSeriesClicked = onSeriesClicked
                )
                is RelatedItemUi.Event -> {
                    // The play callback checks isPlayButtonEnabled again. If it is false, a play
                    // press opens the event by id through onRelatedEventClicked instead of
                    // starting playback.
                    RelatedEventTile(
                        event = it,
                        onPlayButtonClicked = { media ->
                            if (it.isPlayButtonEnabled) onPlayButtonClicked(media) else onRelatedEventClicked(it.id)
                        },
                        onRelatedEventClicked = onRelatedEventClicked
                    )
                }
                else -> {}
            }

        }
    }
}

@Composable
fun LayoutRelatedEventTiles(
    isLargerLayout: Boolean,
    relatedEvents: List<RelatedItemUi>,
    itemUi: @Composable (item: RelatedItemUi) -> Unit
) {
    // There are four columns when isLargerLayout is true and two otherwise. The spacing applies
    // only horizontally.
    GridLayout(
        items = relatedEvents,
        columnCount = if (isLargerLayout) 4 else 2,
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
        compose = { itemUi(it) }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RelatedEventTile(
    modifier: Modifier = Modifier,
    event: RelatedItemUi.Event,
    onPlayButtonClicked: (MediaDto) -> Unit = {},
    onRelatedEventClicked: (String) -> Unit = {}
) {
    // Modifier order matters here. Padding comes first, so the rounded TileBackground starts
    // inside it. Clip comes before clickable, so the click area follows the rounded shape. The
    // whole tile reports event.id.
    Column(
        modifier = modifier
            .padding(top = Dimension.spacingSmall, bottom = Dimension.spacingSmall)
            .clip(AbsoluteRoundedCornerShape(Dimension.spacingTiny))
            .background(TileBackground)
            .clickable { onRelatedEventClicked(event.id) },
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingTiny)
    ) {
        // This 16:9 box stacks the poster and the play button. Children default to TopStart, and
        // only the button is moved to BottomEnd.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            contentAlignment = Alignment.TopStart
        ) {
            val context = LocalContext.current
            // The bottom padding is half the button size, and the background comes after it.
            // Grey90 and the poster therefore end tinyIconSize/2 above the box bottom. The
            // BottomEnd button, tinyIconSize tall, then hangs half over the poster and half below
            // it. If loading fails, the posterFallback drawable is shown.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(event.posterUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .padding(bottom = Dimension.tinyIconSize / 2)
                    .background(Grey90),
                error = painterResource(event.posterFallback),
                contentScale = ContentScale.FillWidth
            )

            // The click forwards only when playableMedia is non-null. With null media, pressing
            // the button does nothing here.
            PlayActionButton(
                modifier = Modifier
                    .padding(end = Dimension.spacingSmall)
                    .align(Alignment.BottomEnd),
                buttonSize = Dimension.tinyIconSize,
                isEnabled = event.isPlayButtonEnabled,
                onPlayButtonClicked = {
                    event.playableMedia?.let(onPlayButtonClicked)
                }
            )
        }

        // A fixed content height keeps tiles in the same row aligned whatever the text lengths.
        // The weighted Box below takes the leftover height.
        Column(
            modifier = Modifier
                .height(Dimension.RelatedEvent.contentHeight)
                .fillMaxWidth()
                .padding(
                    start = Dimension.spacingSmall,
                    end = Dimension.spacingSmall,
                    bottom = Dimension.spacingSmall
                )
        ) {
            ChannelNameText(
                channelName = event.channelName
            )

            // A null title falls back to the missing-EPG string. The title may use two lines only
            // when there is no subtitle, so title plus subtitle stay within the fixed height.
            Text(
                text = event.title ?: stringResource(id = R.string.livetv_missing_epg),
                color = MaterialTheme.colors.onPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (event.subtitle.isNullOrEmpty()) 2 else 1,
                style = MaterialTheme.typography.h5
            )

            Box(Modifier.weight(1f)) // To push the last lines to the bottom.

            // A null subtitle becomes an empty string. That Text is still laid out and keeps the
            // footer in the same position.
            Text(
                text = event.subtitle.orEmpty(),
                color = WhiteAlpha80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )

            // formatPlainTime may return null. If it does not, its resource is formatted with the
            // time list spread as arguments, and a trailing space is added before the separator.
            val timeText = event.eventDuration.formatPlainTime()
                ?.let { stringResource(id = it.resource, *it.time.toTypedArray()) + " " }

            val footerText = listOfNotNull(timeText, event.startingTime)
                .joinToString(separator = "•\u00A0")

            Text(
                text = footerText,
                color = WhiteAlpha80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Uses the same frame as the event tile, reporting series.id on click. It has no play button, and
 * the poster sits directly in the column rather than in an overlay box.
 */
@Composable
fun RelatedSeriesTile(
    modifier: Modifier = Modifier,
    series: RelatedItemUi.Series,
    onSeriesClicked: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .padding(top = Dimension.spacingSmall, bottom = Dimension.spacingSmall)
            .clip(AbsoluteRoundedCornerShape(Dimension.spacingTiny))
            .background(TileBackground)
            .clickable { onSeriesClicked(series.id) },
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingTiny)
    ) {
        val context = LocalContext.current
        // The poster keeps the same half-icon bottom padding as the event tile, so both tile kinds
        // line up in one grid row.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(series.posterUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .padding(bottom = Dimension.tinyIconSize / 2)
                .background(Grey90),
            error = painterResource(series.posterFallback),
            contentScale = ContentScale.FillWidth
        )

        // This Box overlays the series icon on the lower right of the text column. The text column
        // is drawn first, so the icon is painted on top of it.
        Box(contentAlignment = Alignment.BottomEnd) {
            Column(
                modifier = Modifier
                    .height(Dimension.RelatedEvent.contentHeight)
                    .fillMaxWidth()
                    .padding(
                        start = Dimension.spacingSmall,
                        end = Dimension.spacingSmall,
                        bottom = Dimension.spacingSmall
                    )
            ) {
                ChannelNameText(
                    channelName = series.channelNames
                )

                // The name always allows two lines because this tile has no subtitle line.
                Text(
                    text = series.name,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5
                )

                Box(Modifier.weight(1f)) // To push the last lines to the bottom.

                // episodesCount is passed as the format argument of the plural-free string
                // resource.
                val episodesString =
                    stringResource(R.string.recording_series_number_of_episodes, series.episodesCount)
                Text(
                    text = episodesString,
                    color = WhiteAlpha80,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
            }

            // The icon's own padding keeps it off the tile edge inside the BottomEnd corner.
            Image(
                painter = painterResource(id = R.drawable.ic_series_shadowed),
                contentDescription = null,
                modifier = Modifier
                    .padding(Dimension.spacingSmall)
                    .size(Dimension.innerBigIconSize)
            )
        }
    }
}

@Preview(
    showBackground = true,
    device = Devices.TV_1080p
)
@Composable
fun PreviewEventDetailTile() {
    // Duration(4000L) is four seconds in milliseconds. The empty id and channelId only matter for
    // click callbacks, which the preview does not handle.
    val eventModel = RelatedItemUi.Event(
        id = "",
        channelId = "",
        channelName = "Channel",
        posterUrl = "https://posters.example/PosterISEPG/05a23c8e2b1d204f371816de64b0638656ceb8fc.jpg",
        posterFallback = R.drawable.tv,
        title = "Some title",
        subtitle = "Some Subtitle",
        isPlayButtonEnabled = true,
        eventDuration = Duration(4000L),
        startingTime = "15:50 Wed 15 Jan"
    )

    // The app theme is needed for the MaterialTheme colors and typography that the tile reads.
    QuicklineAppTheme {
        Column(
            Modifier
                .background(Color.Black)
        ) {
            RelatedEventTile(
                modifier = Modifier.background(Color.Black),
                event = eventModel
            )
        }
    }
}

@Preview(
    showBackground = true,
    device = Devices.TV_1080p
)
@Composable
fun PreviewRelatedSeriesTile() {
    QuicklineAppTheme {
        Column(
            Modifier
                .background(Color.Black)
        ) {
            // The series preview uses an empty posterUrl.
            RelatedSeriesTile(
                modifier = Modifier.background(Color.Black),
                series = RelatedItemUi.Series(
                    id = "b2dd033213",
                    name = "Greys Anatomy",
                    channelNames = "HD orf1",
                    episodesCount = 21,
                    posterUrl = "",
                    posterFallback = R.drawable.tv
                )
            )
        }
    }
}


@Preview(
    showBackground = true,
    device = Devices.TV_1080p
)
@Composable
fun PreviewListOfEventDetailTile() {
    val eventModel = RelatedItemUi.Event(
        id = "",
        channelId = "",
        channelName = "Channel",
        posterUrl = "https://posters.example/PosterISEPG/05a23c8e2b1d204f371816de64b0638656ceb8fc.jpg",
        posterFallback = R.drawable.tv,
        title = "Some title",
        subtitle = "Some Subtitle",
        isPlayButtonEnabled = true,
        eventDuration = Duration(4000L),
        startingTime = "15:50 Wed 15 Jan"
    )

    QuicklineAppTheme {
        Column(
            Modifier
                .background(Color.Black)
        ) {
            // The second copy disables play, so the preview shows enabled and disabled buttons
            // side by side. With isLargerLayout the grid uses four columns for the four items.
            val list = listOf(eventModel, eventModel.copy(isPlayButtonEnabled = false), eventModel, eventModel)
            RelatedEventsSection(
                relatedEvents = list,
                isLargerLayout = true
            )
        }
    }
}
