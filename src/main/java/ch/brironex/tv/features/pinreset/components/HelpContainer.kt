/*
 * Renders a rounded support box with a phone icon, a title and the hotline text from a string
 * resource. Tapping the box pulls a dial Uri out of that same text with findPhoneNumber and passes
 * it to onDialClicked. Taps do nothing while isLoading is true, which is the default, or when no
 * number is found.
 */
package ch.brironex.tv.features.pinreset.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.extension.findPhoneNumber
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.PinRecover
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.White

@Composable
fun HelpContainer(
	modifier: Modifier = Modifier,
	isLoading: Boolean = true,
	onDialClicked: (Uri) -> Unit = {},
) {
	// This one string is both shown and parsed for the dial Uri, so editing the resource changes
	// what is dialled.
	val phoneNumber = stringResource(id = R.string.feature_pinRecovery_supportHotline)

	// Modifier order matters: clip comes before background so the fill follows the rounded
	// corners, and padding comes after clickable so the padded area also takes clicks.
	Row(
		modifier = modifier
			.clip(
				AbsoluteRoundedCornerShape(
					Dimension.PinRecover.cornerSize,
				),
			)
			.background(PinRecover.DialBoxBackground)
			.clickable {
				// Clicks are ignored while loading
				if (isLoading) {
					return@clickable
				}
				val dialPhoneNumberUri = phoneNumber.findPhoneNumber()
				// If the text yields no number, the tap is dropped without notice.
				if (dialPhoneNumberUri != null) {
					onDialClicked(dialPhoneNumberUri)
				}
			}
			.padding(Dimension.spacingNormal),
		horizontalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
		verticalAlignment = Alignment.Top,
	) {
		// The null contentDescription leaves the icon decorative; the texts beside it carry the
		// meaning.
		Icon(Icons.Rounded.Phone, modifier = Modifier.size(Dimension.normalIconSize), contentDescription = null, tint = White)

		Column(
			verticalArrangement = Arrangement.spacedBy(Dimension.spacingNormal),
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				text = stringResource(id = R.string.feature_pinRecovery_title),
				color = MaterialTheme.colors.onPrimary,
				modifier = Modifier,
				style = MaterialTheme.typography.h5,
			)
			Text(
				text = phoneNumber,
				color = MaterialTheme.colors.onPrimary,
				modifier = Modifier,
				style = MaterialTheme.typography.body1,
			)
		}
	}
}

@Preview
@Composable
private fun HelpContainer_Preview() {
	QuicklineAppTheme {
		// Uses the defaults, so isLoading is true and taps are ignored.
		HelpContainer()
	}
}
