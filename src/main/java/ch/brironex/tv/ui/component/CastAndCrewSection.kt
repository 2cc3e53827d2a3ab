/*
 * Renders a titled, horizontally scrolling row of cast and crew tiles. CastAndCrewRow draws an
 * upper-case heading above a LazyRow that composes one Person per CrewUi entry and passes its
 * click callback down to each one. Each Person is a fixed-size clickable tile with a circular icon
 * backdrop and a name of up to two lines, and it reports its own CrewUi back through that
 * callback. A preview composable sets up the app theme for tooling.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.features.detail.model.CrewUi
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey80
import java.util.Locale

@Composable
fun CastAndCrewRow(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    title: String,
    crew: List<CrewUi>,
    onCrewClicked: (CrewUi) -> Unit ={}
) {
    // Returning early composes nothing, so a hidden row takes no space and its title is not drawn.
    // An empty crew list still shows the title above an empty row.
    if (!isVisible) return
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)
    ) {
        // Locale.ROOT keeps the upper-casing the same whatever the device language, avoiding
        // locale-specific mappings such as the Turkish dotted i.
        Text(
            modifier = Modifier.padding(start = Dimension.spacingSmall),
            text = title.uppercase(Locale.ROOT),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1,
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)
        ) {

            // Items are addressed by position and have no key, so each tile is identified by its
            // index rather than by the crew entry it shows.
            items(crew.size) { index ->
                Person(
                    crew = crew[index],
                    onCrewClicked = onCrewClicked
                )
            }
        }
    }
}

@Composable
fun Person(
    modifier: Modifier = Modifier,
    crew: CrewUi,
    onCrewClicked: (CrewUi) -> Unit = {}
) {
    // IconButton makes the whole fixed-size tile the click target, and the lambda captures this
    // tile's crew so the callback receives exactly the entry shown.
    IconButton(
        modifier = modifier
            .width(Dimension.Crew.itemWith)
            .height(Dimension.Crew.itemHeight),
        onClick = { onCrewClicked.invoke(crew) },
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(Dimension.Crew.boxSize)
                    .background(Grey80, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // painterResource needs a local drawable id, and the Grey70 tint recolours it as a
                // single-colour icon. The description is null because the name below labels the
                // tile.
                Image(
                    modifier = Modifier
                        .padding(Dimension.Crew.imagePadding),
                    painter = painterResource(crew.image),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Grey70),
                )
            }

            // weight(1F) gives the name whatever height the tile has left after the circle and the
            // spacing. With at most two lines and Clip, a longer name is cut off rather than
            // ellipsised, and the tile does not grow.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F),
                text = crew.name,
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 2,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSelectableCastAndCrewList() {
    // The theme wrapper lets MaterialTheme colours and typography resolve as they do in the app.
    QuicklineAppTheme {
        Column(verticalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)) {

        }
    }
}
