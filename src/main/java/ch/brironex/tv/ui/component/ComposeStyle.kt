package ch.brironex.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ui.theme.Brand
import ch.brironex.tv.ui.theme.Grey30
import ch.brironex.tv.ui.theme.Grey70
import ch.brironex.tv.ui.theme.Grey80
import ch.brironex.tv.ui.theme.Red70
import ch.brironex.tv.ui.theme.WhiteAlpha15
import ch.brironex.tv.ui.theme.WhiteAlpha70
import ch.brironex.tv.ui.theme.WhiteAlpha80

/**
 * Compose's style configs
 *
 * Use predefined values or add your own
 */
internal object ComposeStyle {

    internal object SelectableTag {
        val defaultColorStates = ColorStates(
            pressed = Grey80,
            default = Grey70,
        )

        /**
         * Both states use WhiteAlpha15, so the fill does not change with selection.
         */
        val advancedSearchColors = ColorStates(
            pressed = WhiteAlpha15,
            default = WhiteAlpha15,
        )

        fun getBorderStroke(
            isChecked: Boolean,
        ): BorderStroke {
            val borderWidth: Dp
            val borderColor: Color

            // Unchecked still returns a BorderStroke with zero width and a transparent colour, so
            // callers never deal with a missing border.
            if (isChecked) {
                borderWidth = 2.dp
                borderColor = WhiteAlpha80
            } else {
                borderWidth = 0.dp
                borderColor = Color.Transparent
            }

            return BorderStroke(
                width = borderWidth,
                color = borderColor,
            )
        }
    }

    internal object Common {

        val defaultColorStates = ColorStates(
            pressed = Brand,
            default = Red70,
        )

        /**
         * Both states are Grey30, so a disabled item looks the same whether selected or not.
         */
        val disableColorStates = ColorStates(
            pressed = Grey30,
            default = Grey30,
        )

        /**
         * The handle and the selection highlight share WhiteAlpha70.
         */
        val handlerCursor = TextSelectionColors(
            WhiteAlpha70,
            WhiteAlpha70
        )
    }
}
