/*
 * Compose UI for picking a value by steps: minus and plus icon buttons move an index between
 * bounds, and a labelled variant maps that index into a list of minutes shown beside the buttons.
 * The counter is hoisted, so Stepper never stores it and only calls setCounter with counter plus
 * or minus one. The caller must pass the new value back in before a further press can step again.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.Grey10
import ch.brironex.tv.ui.theme.Grey20
import ch.brironex.tv.ui.theme.Grey90

@Composable
fun MinutesStepper(list: List<Int> = listOf(), counter: Int = 0, setCounter: (Int) -> Unit = {}) {
	// The label is remembered once from list[counter] and afterwards changes only through the
	// stepper callback, so a later outside change to list or counter does not reset it. An empty
	// list shows 0, and a non-empty list needs counter to be a valid index.
	val (text, setText) = remember { mutableStateOf(if (list.isNotEmpty()) list[counter] else 0) }

	Row(
		horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall, Alignment.End),
		verticalAlignment = Alignment.CenterVertically
	) {
		Text(
			text = stringResource(R.string.feature_details_durationMetadataForShortShows, text),
			color = Brand,
			style = MaterialTheme.typography.body2
		)
		// maxCounter is list.size - 1, so three entries give indices 0 to 2. An empty list gives
		// -1, so plus never fires.
		Stepper(
			minCounter = 0,
			maxCounter = list.size - 1,
			counter = counter,
			setCounter = {
				setCounter(it)
				setText(list[it])
			}
		)
	}
}

@Composable
fun Stepper(minCounter: Int, maxCounter: Int, counter: Int = 0, setCounter: (Int) -> Unit = {}) {
	Row(
		modifier = Modifier
			.height(Dimension.Stepper.height)
			.wrapContentSize()
			.clip(RoundedCornerShape(Dimension.Stepper.corner))
			.background(Grey10),
		verticalAlignment = Alignment.CenterVertically
	) {
		// With minCounter 0 and counter 0 the press does nothing, so the index never goes below
		// the lower bound.
		Step(
			imageResource = R.drawable.ic_rec_minus,
			onClick = {
				if (counter > minCounter) setCounter(counter - 1)
			}
		)

		Divider(
			modifier = Modifier
				.width(Dimension.dividerThickness)
				.fillMaxHeight()
				.padding(vertical = Dimension.spacingSmall),
			color = Grey20
		)

		// The bound is inclusive: with maxCounter 10, counter 9 calls setCounter(10), while
		// counter 10 calls nothing.
		Step(
			imageResource = R.drawable.ic_rec_plus,
			onClick = {
				if (counter < maxCounter) setCounter(counter + 1)
			}
		)
	}
}

@Composable
fun Step(
	imageResource: Int,
	color: Color = Grey90,
	onClick: () -> Unit = {}
) {
	IconButton(onClick = onClick) {
		Icon(
			painter = painterResource(id = imageResource),
			contentDescription = null,
			modifier = Modifier.size(Dimension.Stepper.iconSize),
			tint = color
		)
	}
}

@Preview
@Composable
fun PreviewStepper() {
	QuicklineAppTheme {
		// setCounter ignores its value and counter stays 0, so presses in the preview change
		// nothing.
		Stepper(
			minCounter = 0,
			maxCounter = 10,
			counter = 0,
			setCounter = {}
		)
	}
}
