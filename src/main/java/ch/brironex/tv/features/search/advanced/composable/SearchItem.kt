/*
 * Draws the rows of the advanced search results as Compose composables, one per SearchResultUI
 * subtype. SearchItemBase stacks two layers: a grey background that may hold a dimmed poster with
 * a gradient, and a row on top made of an optional header slot, a weighted content column and an
 * optional bottom-right action slot. The event, series, channel, person and genre rows fill those
 * slots and report row taps as SearchItemOnClickEvent values through onActionPerformed; they do
 * not act on the taps themselves. SearchItemRow picks the right row for a result, and event and
 * series rows read the window info on each composition to decide whether the header slot is shown.
 * The recording state shown on event rows is passed in from the caller.
 */
package ch.brironex.tv.features.search.advanced.composable

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.features.controller.AppFeatureSet
import ch.brironex.tv.features.search.advanced.model.EventTime
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ChannelLogo
import ch.brironex.tv.ui.component.ChannelNameText
import ch.brironex.tv.ui.component.PlayActionButton
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RoundRecordingActionButton
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.GradientGreyToTransparent
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.GreyBackground
import ch.brironex.tv.ui.theme.WhiteAlpha80
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.joda.time.DateTime

/**
 * Shared frame for each search row. The caller sets the height through modifier, and the three
 * slot lambdas default to empty so that a row type can leave any of them out. The header slot is
 * composed only when hasHeader is true, and the action slot only when isActionIconClickable is
 * true: that flag decides whether the slot exists at all, while a tap anywhere on the row goes to
 * onItemClicked.
 */
@Composable
fun SearchItemBase(
    modifier: Modifier = Modifier,
    posterUrl: String? = null,
    posterFallback: Int? = null,
    onItemClicked: () -> Unit = { },
    hasHeader: Boolean,
    isActionIconClickable: Boolean = false,
    headerContainer: @Composable BoxScope.() -> Unit = {},
    actionableIcon: @Composable BoxScope.() -> Unit = {},
    searchItemType: @Composable ColumnScope.() -> Unit = {}
) {
    // Clip comes before clickable so the press ripple is cut to the rounded corners. Both Rows
    // below are children of this Box and so stack: the first is the background and the second is
    // the content drawn over it.
    Box(
        modifier = modifier
            .clip(AbsoluteRoundedCornerShape(Dimension.spacingSmall))
            .clickable(onClick = { onItemClicked() }),
        contentAlignment = Alignment.TopStart
    ) {
        // Background layer. It fills the frame in grey and uses Arrangement.End to push the poster
        // to the end edge, so the poster sits behind the right-hand side of the content row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(GreyBackground),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The poster is drawn only when a fallback drawable is given, even if posterUrl is
            // set. Channel, person and genre rows pass no fallback, so they get a plain grey
            // background.
            posterFallback?.let {
                // The 16:9 ratio ties the poster width to the row height; for example, a row 90 dp
                // tall gets a poster 160 dp wide. The Grey70 fill shows under the image when there
                // is no URL.
                Box(
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .background(if (posterUrl == null) Grey70 else Color.Transparent),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The fallback drawable is used both as the placeholder while the URL loads
                    // and as the error image when loading fails. Alpha 0.4 dims the picture so the
                    // text above stays readable, and FillBounds stretches it to the 16:9 box.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(posterUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(0.4f),
                        contentScale = ContentScale.FillBounds,
                        error = painterResource(it),
                        placeholder = painterResource(it)
                    )
                    // Drawn after the image in the same box, so the gradient brush lies over the
                    // dimmed poster.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(GradientGreyToTransparent)
                    )
                }
            }
        }
        // Content layer, drawn over the poster. It spans the full width and aligns its children to
        // the top.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (hasHeader) {
                // The first padding sits outside the fixed width and the second inside it. So the
                // slot takes headerWidth plus two small spacings across, and its centred content
                // gets headerWidth minus two spacings.
                Box(
                    modifier = Modifier
                        .padding(Dimension.spacingSmall)
                        .width(Dimension.SearchItem.headerWidth)
                        .padding(Dimension.spacingSmall)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    headerContainer()
                }
            }
            // Weight 1 gives the content column all the width left after the header and action
            // slots, so long text ellipsizes instead of pushing the action icon out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(Dimension.spacingSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                searchItemType()
            }
            if (isActionIconClickable) {
                // Filling the height and aligning to BottomEnd puts the action icon in the
                // bottom-right corner of the row.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(Dimension.spacingSmall),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    actionableIcon()
                }
            }
        }
    }
}

/**
 * Row for a programme event. Tapping the row emits ShowEventDetails for this event. The action
 * slot, present when the event marks its icon as visible, holds a recording button for future
 * events and a play button otherwise. indicator is the recording state that button shows, and it
 * defaults to Idle.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun SearchItemEvent(
    modifier: Modifier = Modifier,
    event: SearchResultUI.Event,
    indicator: RecordingButtonState = RecordingButtonState.Idle,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    // Read on each composition; its isTablet flag decides whether the channel logo header is
    // shown.
    val windowInfo = RememberWindowInfo()

    // Event rows use the taller row height and take their poster URL and fallback from the event.
    SearchItemBase(
        modifier = modifier.height(Dimension.SearchItem.height),
        posterUrl = event.posterUrl,
        posterFallback = event.posterFallback,
        onItemClicked = { onActionPerformed(SearchItemOnClickEvent.ShowEventDetails(event)) },
        hasHeader = windowInfo.isTablet,
        isActionIconClickable = event.isActionableIconVisible,
        headerContainer = {
            ChannelLogo(
                false,
                width = Dimension.ChannelLogo.containerWidth,
                height = Dimension.ChannelLogo.containerHeight,
                logoSize = Dimension.ChannelLogo.logoSize,
                channelLogoUrl = event.channelLogoUrl
            )
        },
        actionableIcon = {
            if (event.isInTheFuture) {
                // A future event gets the recording shortcut only when this feature flag is
                // enabled. With the flag off, the slot stays empty rather than falling back to the
                // play button.
                if (AppFeatureController.isFeatureEnabled(
                        AppFeatureSet.AdvancedSearchRecordingShortcut
                    )
                ) {
                    // Series recording is offered when the event has a series container id. The
                    // create and delete handlers are built from the callback and the event.
                    RoundRecordingActionButton(
                        iconSize = Dimension.tinyIconSize,
                        isSeriesPossible = event.seriesContainerId != null,
                        buttonState = indicator,
                        onCreateRecordingClick = SearchItemEventRecordAction(onActionPerformed, event),
                        onDeleteRecordingClick = SearchItemEventDeleteAction(onActionPerformed, event)
                    )
                }
            } else {
                // Events that are not in the future get a play button instead, which is disabled
                // when the event is not playable.
                PlayActionButton(
                    isEnabled = event.isEventPlayable,
                    buttonSize = Dimension.tinyIconSize,
                    onPlayButtonClicked = SearchItemEventPlayAction(event, onActionPerformed),
                    contentDescription = null
                )
            }
        }
    ) {
        // Weight 1 inside the base column makes this block take all the spare height, which pushes
        // the date row below it to the bottom of the content area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingTiny),
            horizontalAlignment = Alignment.Start
        ) {
            ChannelNameText(channelName = event.channelName)
            // The title gets a second line only when there is no subtitle, so title and subtitle
            // together use two lines at most. For example, a null or empty subtitle gives maxLines
            // 2, while the subtitle "A" gives 1. The test tag is read from a string resource.
            Text(
                modifier = Modifier.testTag(stringResource(R.string.search_event_title)),
                text = event.title ?: "",
                color = MaterialTheme.colors.onPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (event.subtitle.isNullOrEmpty()) 2 else 1,
                style = MaterialTheme.typography.h5
            )
            // Composed even when the subtitle is null, as empty text.
            Text(
                text = event.subtitle ?: "",
                color = WhiteAlpha80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The ad indicator is a leading icon on the date line, shown only when the event flags
            // it.
            if (event.isAdIndicatorVisible) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ad_skip),
                    contentDescription = null,
                    modifier = Modifier.size(Dimension.SearchItem.adIndicatorSize),
                    tint = MaterialTheme.colors.onPrimary
                )
            }
            // Weight 1 keeps the date within the width left after the icon, and it is cut with an
            // ellipsis on a single line.
            Text(
                modifier = Modifier.weight(1f),
                text = event.dateTimeInfo ?: "",
                color = WhiteAlpha80,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Row for a series. Tapping it emits ShowSearchResult for the Episodes subject, with seriesId as
 * the keyword and the title as the display name. The play-arrow icon has no click handler of its
 * own and appears only on phones, because isPhone feeds the slot flag. On tablets the header slot
 * is switched on but left empty, so it still takes its width.
 */
@Composable
fun SearchItemSeries(
    modifier: Modifier = Modifier,
    series: SearchResultUI.Series,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    val windowInfo = RememberWindowInfo()
    // Same tall height as event rows, with the poster taken from the series.
    SearchItemBase(
        modifier = modifier.height(Dimension.SearchItem.height),
        posterUrl = series.posterUrl,
        posterFallback = series.posterFallback,
        onItemClicked = {
            onActionPerformed(
                SearchItemOnClickEvent.ShowSearchResult(
                    searchSubject = SearchSubject.Episodes,
                    keyword = series.seriesId,
                    name = series.title
                )
            )
        },
        hasHeader = windowInfo.isTablet,
        isActionIconClickable = windowInfo.isPhone,
        headerContainer = {},
        actionableIcon = {
            Icon(
                painter = painterResource(id = R.drawable.search_play_arrow),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(Dimension.tinyIconSize)
                    .testTag(stringResource(R.string.action_series_play)),
                contentDescription = null,
                tint = Color.White
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingTiny),
            horizontalAlignment = Alignment.Start
        ) {
            // This text sets no maxLines or overflow, so a long series title wraps over as many
            // lines as the column allows.
            Text(
                modifier = Modifier.testTag(stringResource(R.string.search_series_title)),
                text = series.title ?: "",
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h5
            )
        }
        // The seriesInfo entries are spread in as format arguments. Entries beyond the
        // placeholders in the resource are ignored, and fewer entries than the resource needs make
        // formatting throw. The preview passes three entries.
        Text(
            text = stringResource(R.string.feature_search_seriesInfo, *series.seriesInfo.toTypedArray()),
            color = WhiteAlpha80,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Compact list row for a channel, using the small height with no poster and no action slot: the
 * logo goes in the header slot and the name in the content area. Tapping it emits
 * NavigateToChannel with the channel id and name.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchItemChannel(
    modifier: Modifier,
    channel: SearchResultUI.Channel,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    SearchItemBase(
        modifier = modifier.height(Dimension.SearchItem.smallHeight),
        onItemClicked = {
            onActionPerformed(
                SearchItemOnClickEvent.NavigateToChannel(channel.id, channel.name)
            )
        },
        hasHeader = true,
        headerContainer = {
            ChannelLogo(
                false,
                modifier = Modifier,
                height = Dimension.SearchItem.smallHeight,
                logoSize = Dimension.ChannelLogo.smallLogoSize,
                channelLogoUrl = channel.logoUrl
            )
        },
        searchItemType = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // This text sets no maxLines, so a long channel name can wrap before the ellipsis
                // applies at the bottom of the box.
                Text(
                    text = channel.name,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.h5
                )
            }
        }
    )
}

/**
 * Grid tile for a channel that shows only its centred logo. Unlike the list row, it sets no height
 * itself, so the caller must size it, as the preview does with size.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchItemChannelInGrid(
    modifier: Modifier,
    channel: SearchResultUI.Channel,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    SearchItemBase(
        modifier = modifier,
        onItemClicked = {
            onActionPerformed(
                SearchItemOnClickEvent.NavigateToChannel(channel.id, channel.name)
            )
        },
        hasHeader = false,
        searchItemType = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Width, height and logo size all take the row height constant, which gives the
                // logo a square size.
                ChannelLogo(
                    false,
                    modifier = Modifier.padding(Dimension.spacingTiny),
                    width = Dimension.SearchItem.height,
                    height = Dimension.SearchItem.height,
                    logoSize = Dimension.SearchItem.height,
                    channelLogoUrl = channel.logoUrl
                )
            }
        }
    )
}

/**
 * Row for a person. Tapping it emits a Person search with the name used as both keyword and
 * display name, and a person icon fills the header slot.
 */
@Composable
fun SearchItemCast(
    modifier: Modifier = Modifier,
    item: SearchResultUI.Person,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    SearchItemBase(
        modifier = modifier.height(Dimension.SearchItem.smallHeight),
        onItemClicked = {
            onActionPerformed(
                SearchItemOnClickEvent.ShowSearchResult(
                    searchSubject = SearchSubject.Person,
                    keyword = item.name,
                    name = item.name
                )
            )
        },
        hasHeader = true,
        headerContainer = {
            Icon(
                tint = MaterialTheme.colors.onPrimary,
                painter = painterResource(id = R.drawable.tab_nav_person_selected),
                contentDescription = null
            )
        },
        searchItemType = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Aligned to the vertical centre on the start side, which overrides the box's
                // TopStart alignment for this text.
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = item.name,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            }
        }
    )
}

/**
 * Row for a genre. It works like the person row but uses the Genre subject and a categories icon.
 */
@Composable
fun SearchItemGenre(
    modifier: Modifier = Modifier,
    item: SearchResultUI.SearchGenre,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { }
) {
    SearchItemBase(
        modifier = modifier.height(Dimension.SearchItem.smallHeight),
        onItemClicked = {
            onActionPerformed(
                SearchItemOnClickEvent.ShowSearchResult(
                    searchSubject = SearchSubject.Genre, keyword = item.name, name = item.name
                )
            )
        },
        hasHeader = true,
        headerContainer = {
            Icon(
                tint = MaterialTheme.colors.onPrimary,
                painter = painterResource(id = R.drawable.tab_nav_categories_selected),
                contentDescription = null
            )
        },
        searchItemType = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = item.name,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            }
        }
    )
}

/**
 * Design-time preview on a white background. It and the tablet preview below render the same
 * sample content.
 */
@Preview(showBackground = true, backgroundColor = 0xffffff)
@Composable
fun PreviewSearchItemContent() {
    QuicklineAppTheme {
        SearchItemContentForPreview()
    }
}

@Preview(name = "Recording Tablet Preview", showBackground = true, backgroundColor = 0xffffff)
@Composable
fun PreviewTablet() {
    QuicklineAppTheme {
        SearchItemContentForPreview()
    }
}

/**
 * Stacks one sample of each row type. The events use DateTime.now() for their time span, so the
 * sample times change from render to render.
 */
@Composable
private fun SearchItemContentForPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read inside the column so the bare frame below follows the same tablet check as the real
        // rows.
        val windowInfo = RememberWindowInfo()
        // Bare frame with only a fallback drawable. With no URL, the grey fill and the fallback
        // image show, and all slots stay empty.
        SearchItemBase(
            modifier = Modifier
                .height(Dimension.SearchItem.height)
                .padding(Dimension.spacingSmall),
            posterFallback = R.drawable.tv,
            hasHeader = windowInfo.isTablet
        )
        // Future, playable event in the loading recording state; whether its recording button
        // appears depends on the feature flag.
        SearchItemEvent(
            modifier = Modifier
                .height(Dimension.SearchItem.height)
                .padding(Dimension.spacingSmall),
            event = SearchResultUI.Event(
                eventId = "eventId",
                posterFallback = R.drawable.tv_children,
                channelId = "channelId",
                channelName = "Channel",
                title = "This title as to be long to find out out does it look like",
                subtitle = "Gender1 •\u00a0Gender2",
                dateTimeInfo = "Wed. 1 Jan, 1:00-2:00",
                isInTheFuture = true,
                                isEventPlayable = true,
                eventTime = EventTime(DateTime.now(), DateTime.now().plusHours(1))
            ),
            indicator = RecordingButtonState.Loading
        )
        // Same kind of future event, but not playable and in the idle recording state.
        SearchItemEvent(
            modifier = Modifier
                .height(Dimension.SearchItem.height)
                .padding(Dimension.spacingSmall),
            event = SearchResultUI.Event(
                eventId = "eventId",
                posterFallback = R.drawable.tv_children,
                channelId = "channelId",
                channelName = "Channel",
                title = "This title for Recording",
                subtitle = "Gender1 •\u00a0Gender2",
                dateTimeInfo = "Wed. 1 Jan, 1:00-2:00",
                isInTheFuture = true,
                                isEventPlayable = false,
                eventTime = EventTime(DateTime.now(), DateTime.now().plusHours(1))
            ),
            indicator = RecordingButtonState.Idle
        )
        SearchItemSeries(
            modifier = Modifier
                .height(Dimension.SearchItem.height)
                .padding(Dimension.spacingSmall),
            series = SearchResultUI.Series(
                seriesId = "Id",
                posterFallback = R.drawable.tv_shows,
                title = "That's a long Series title",
                seriesInfo = listOf("Series Data info", "data", "data")
            )
        )
        SearchItemChannel(
            modifier = Modifier
                .padding(Dimension.spacingSmall)
                .height(Dimension.SearchItem.smallHeight),
            channel = SearchResultUI.Channel(
                id = "id", name = "Channel name"
            )
        )
        // Sized square by the caller, because the grid tile sets no height of its own.
        SearchItemChannelInGrid(
            modifier = Modifier
                .padding(Dimension.spacingSmall)
                .size(Dimension.SearchItem.height),
            channel = SearchResultUI.Channel(
                id = "id", name = "Channel name"
            )
        )
        SearchItemCast(
            modifier = Modifier
                .height(Dimension.SearchItem.smallHeight)
                .padding(Dimension.spacingSmall),
            item = SearchResultUI.Person(name = "Jane Doe")
        )
        SearchItemGenre(
            modifier = Modifier
                .height(Dimension.SearchItem.smallHeight)
                .padding(Dimension.spacingSmall),
            item = SearchResultUI.SearchGenre(name = "Genre1")
        )
    }
}

/**
 * Sends one search result to the composable for its subtype. A null indicator becomes Idle and is
 * used only for events, and inGrid matters only for channels. Any other SearchResultUI subtype
 * falls to else and draws nothing.
 */
@Composable
fun SearchItemRow(
    modifier: Modifier = Modifier,
    item: SearchResultUI,
    inGrid: Boolean = false,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = { },
    indicator: RecordingButtonState? = null
) {
    when (item) {
        is SearchResultUI.SearchGenre -> SearchItemGenre(
            modifier = modifier,
            item = item,
            onActionPerformed = onActionPerformed
        )

        is SearchResultUI.Event -> SearchItemEvent(
            modifier = modifier,
            event = item,
            indicator = indicator ?: RecordingButtonState.Idle,
            onActionPerformed = onActionPerformed
        )

        is SearchResultUI.Series -> SearchItemSeries(
            modifier = modifier,
            series = item,
            onActionPerformed = onActionPerformed
        )

        is SearchResultUI.Person -> SearchItemCast(
            modifier = modifier,
            item = item,
            onActionPerformed = onActionPerformed
        )

        is SearchResultUI.Channel -> {
            // Grid layouts get the logo-only tile; lists get the row that shows both the logo and
            // the name.
            if (inGrid) {
                SearchItemChannelInGrid(
                    modifier = modifier,
                    channel = item,
                    onActionPerformed = onActionPerformed
                )
            } else {
                SearchItemChannel(
                    modifier = modifier,
                    channel = item,
                    onActionPerformed = onActionPerformed
                )
            }
        }

        else -> Unit
    }
}
