/*
 * A search input that starts hidden behind a plain red button, the cover, which fades away when
 * tapped and hands focus to the text field underneath. SearchTextField owns the cover's visibility
 * state and a focus requester, and passes both to SearchEditText. SearchEditText keeps its own
 * copy of the text and reports every edit, clear and reset through onTextChanged. Its search icon
 * can bring the cover back. A non-empty currentValue from the caller both fills in the text and
 * hides the cover.
 */
package ch.brironex.tv.features.search.advanced.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ComposeStyle
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.Red70
import ch.brironex.tv.ui.theme.WhiteAlpha30

/**
 * Stacks the editable field and its cover in one rounded Box on the caller's background color.
 * Both children are clipped to the same shape, so the cover lines up exactly with the field it
 * hides.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    onTextChanged: (text: String) -> Unit = {},
    currentValue: String? = null,
    backgroundColor: Color,
    roundedCornerShape: androidx.compose.ui.graphics.Shape = AbsoluteRoundedCornerShape(Dimension.SearchTextField.roundedCornersSize),
) {

    // Shared with SearchEditText. The cover's click and a non-empty currentValue set it to false,
    // and the field's search icon sets it back to true.
    val isCoverVisible = remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }

    // Reruns only when currentValue changes, and it can only hide the cover. Passing null or ""
    // later leaves the cover as it already is.
    LaunchedEffect(currentValue) {
        if (!currentValue.isNullOrEmpty()) {
            isCoverVisible.value = false
        }
    }

    // Box draws its children in order, so the cover comes second and sits on top of the text
    // field, catching clicks while it is visible.
    Box(
        modifier = modifier
            .background(color = backgroundColor, shape = roundedCornerShape),
    ) {
        // The field's backgroundColor is always Red70, not the caller's color. It only feeds the
        // indicator colors, which are the same focused and unfocused.
        SearchEditText(
            modifier = Modifier
                .fillMaxSize()
                .clip(roundedCornerShape)
                .focusRequester(focusRequester),
            backgroundColor = Red70,
            onTextChanged = onTextChanged,
            onTextCleared = { focusRequester.requestFocus() },
            isCoverVisible = isCoverVisible,
            currentValue = currentValue,
        )

        AnimatedVisibility(
            visible = isCoverVisible.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The click hides the cover and then requests focus, so the keyboard opens on the
            // field that is being revealed.
            SearchTextFieldCover(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(roundedCornerShape)
                    .shadow(
                        elevation = Dimension.showElevation,
                        shape = roundedCornerShape,
                    ),
                onClick = {
                    isCoverVisible.value = false
                    focusRequester.requestFocus()
                },
            )
        }
    }

}

/**
 * Single-line text field whose text lives in local state. Typing updates that state and is
 * forwarded to onTextChanged. The search icon drops focus, shows the cover again and reports an
 * empty string. The clear icon empties the text, calls onTextCleared and reports an empty string.
 */
@Composable
private fun SearchEditText(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    onTextChanged: (text: String) -> Unit = {},
    onTextCleared: () -> Unit = {},
    isCoverVisible: MutableState<Boolean>,
    currentValue: String? = null,
) {

    // Local copy of the text, so typing shows up even if the caller never feeds the value back
    // through currentValue.
    val inputText = remember { mutableStateOf("") }
    val manager = LocalFocusManager.current

    // Overwrites the local text only when currentValue changes, with null becoming "". For
    // example, currentValue "news" fills the field once, and later typing does not rerun this
    // because the key is unchanged.
    LaunchedEffect(currentValue) {
        inputText.value = currentValue.orEmpty()
    }

    // Only the TextField inside this block uses the handle and selection colors from ComposeStyle.
    CompositionLocalProvider(
        LocalTextSelectionColors provides ComposeStyle.Common.handlerCursor,
    ) {
        TextField(
            value = inputText.value,
            onValueChange = {
                inputText.value = it
                onTextChanged(it)
            },
            modifier = modifier.testTag(stringResource(R.string.advanced_search_edit_field)),
            textStyle = MaterialTheme.typography.body1,
            placeholder = {
                Text(stringResource(R.string.advanced_search_edit_hint))
            },
            leadingIcon = {
                IconButton(content = {
                    Icon(
                        Icons.Default.Search,
                        stringResource(R.string.advanced_search_icon_search_content_desc),
                        tint = MaterialTheme.colors.onPrimary,
                    )
                }, onClick = {
                    manager.clearFocus()
                    isCoverVisible.value = true
                    inputText.value = ""
                    onTextChanged(inputText.value)
                })
            },
            trailingIcon = {
                if (inputText.value.isNotEmpty()) {
                    // Shown only while there is text. Unlike the search icon, it keeps the cover
                    // hidden, and through onTextCleared the caller refocuses the field, so the
                    // user can type again at once.
                    IconButton(content = {
                        Icon(
                            Icons.Default.Clear,
                            stringResource(R.string.advanced_search_icon_clear_content_desc),
                            tint = MaterialTheme.colors.onPrimary,
                        )
                    }, onClick = {
                        inputText.value = ""
                        onTextCleared()
                        onTextChanged(inputText.value)
                    })
                }
            },

            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    manager.clearFocus()
                },
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onPrimary,
                cursorColor = WhiteAlpha30,

                placeholderColor = WhiteAlpha30,
                backgroundColor = WhiteAlpha30,

                focusedIndicatorColor = backgroundColor,
                unfocusedIndicatorColor = backgroundColor,
            ),
        )
    }
}

/**
 * Red button with no content that serves as the cover. The caller decides what a click does.
 */
@Composable
@Preview
internal fun SearchTextFieldCover(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Red70,
        ),
    ) {}
}

/**
 * Preview on a white background. Because currentValue is left null, the cover stays visible.
 */
@Preview
@Composable
fun SearchTextFieldPreview() {
    QuicklineAppTheme {
        SearchTextField(
            backgroundColor = Color.White,
        )
    }
}
