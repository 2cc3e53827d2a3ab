/*
 * A Compose PIN entry field that keeps the typed digits in one remembered string and draws each
 * position as its own bordered box instead of a text line. Edits longer than the digit count are
 * dropped, and the callback gets the full string when the count is reached, either while typing or
 * on the keyboard's Done action.
 */
package ch.brironex.tv.ui.component.pin

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun PinTextField(
    modifier: Modifier = Modifier,
    digits: Int = 4,
    width: Dp = Dimension.PinTextField.width,
    onAllDigitsInserted: (String) -> Unit = {}
) {
    // Held only inside this composable, so callers cannot read or clear it and learn the PIN
    // solely through the callback.
    val inputValue = remember { mutableStateOf("") }

    // When an edit makes the length equal to digits, the callback receives the just-stored value:
    // with digits 4, typing the fourth digit after 123 fires it with 1234, while a fifth character
    // is ignored and fires nothing.
    BasicTextField(
        modifier = modifier
            .width(width),
        value = inputValue.value,
        onValueChange = { newValue ->
            // don't update if new value length is bigger than the needed digits
            if (newValue.length <= digits) inputValue.value = newValue
            if (newValue.length == digits) onAllDigitsInserted(inputValue.value)
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = { if (inputValue.value.length == digits) onAllDigitsInserted(inputValue.value) },
        ),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                // Draws one box for each index from 0 to digits minus one, whatever the current
                // length.
                repeat(digits) {
                    val number = when {
                        // Positions at or past the typed length stay blank: with 12 and four
                        // digits, indexes 2 and 3 show nothing.
                        it >= inputValue.value.length -> ""
                        else -> inputValue.value[it].toString()
                    }
                    // Marks only filled positions as selected, so with 12 typed, boxes 0 and 1 are
                    // highlighted.
                    DigitField(number = number, inputValue.value.length >= it + 1)
                }
            }
        }
    )

}

@Composable
private fun DigitField(
    number: String,
    isSelected: Boolean
) {

    val color = when {
        isSelected -> MaterialTheme.colors.secondary
        else -> MaterialTheme.colors.onPrimary
    }

    // Filled boxes get the secondary color and the selected border width, empty ones the onPrimary
    // color and the normal width.
    val border = if (isSelected) Dimension.PinTextField.selectedBorder else Dimension.PinTextField.border

    val modifier = Modifier
        .size(Dimension.PinTextField.numberSize)
        .border(
            width = border,
            color = color,
            shape = RoundedCornerShape(Dimension.spacingSmall),
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number,
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h4
        )
    }

}

/**
 * Renders the field with its defaults, four digits and the theme width, inside the app theme.
 */
@Composable
@Preview
private fun PinInput_Preview() {
    QuicklineAppTheme {
        PinTextField()
    }
}
