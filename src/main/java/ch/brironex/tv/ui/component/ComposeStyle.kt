package ch.brironex.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ui.theme.brand
import ch.brironex.tv.ui.theme.grey30
import ch.brironex.tv.ui.theme.grey70
import ch.brironex.tv.ui.theme.grey80
import ch.brironex.tv.ui.theme.red70
import ch.brironex.tv.ui.theme.whiteAlpha15
import ch.brironex.tv.ui.theme.whiteAlpha70
import ch.brironex.tv.ui.theme.whiteAlpha80

/**
 * Compose's style configs
 *
 * Use predefined values or add your own
 */
internal object ComposeStyle {

    internal object SelectableTag {
        val defaultColorStates = ColorStates(
            selected = grey80,
            default = grey70,
        )

        /**
         * Both states use whiteAlpha15, so the fill does not change with selection.
         */
        val advancedSearchColors = ColorStates(
            selected = whiteAlpha15,
            default = whiteAlpha15,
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
                borderColor = whiteAlpha80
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
            selected = brand,
            default = red70,
        )

        /**
         * Both states are grey30, so a disabled item looks the same whether selected or not.
         */
        val disableColorStates = ColorStates(
            selected = grey30,
            default = grey30,
        )

        /**
         * The handle and the selection highlight share whiteAlpha70.
         */
        val handlerCursor = TextSelectionColors(
            whiteAlpha70,
            whiteAlpha70
        )
    }
}
