/*
 * Renders a one-time-code entry as a row of digit boxes drawn over a single BasicTextField, whose
 * value always mirrors the caller's code string. Input goes through the field's onValueChange, is
 * cut to the digit count and is reported via onCodeChanged with a completeness flag, so the caller
 * must feed the new code back in. For each index, OtcDigitCell draws a typed digit, a placeholder
 * or the blinking OtcCursor, based on the field's real focus tracked in OtcInputField. Focus is
 * requested once on entry and dropped with the keyboard whenever isFocused turns false, while a
 * long press runs a paste action built from the row's layout coordinates.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.cylara.identity.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylara.identity.ui.modifier.testTag

/**
 * Width of each cell's primary border, also added into cellSize.
 */
private val strokeWidth: Dp = 3.5.dp

/**
 * Box side of 44dp plus one stroke width, 47.5dp, used as the upper bound for cellWidth and as the
 * reference for font scaling.
 */
private val cellSize: Dp = 44.dp + strokeWidth

/**
 * Draws box i: the cursor when the field really has focus and i is the next position to type,
 * otherwise the digit at i or a placeholder "0".
 */
@Composable
private fun OtcDigitCell(
    i: Int,
    code: String,
    focusedState: Boolean,
    enabled: Boolean,
    cellTextStyle: TextStyle,
    cellWidth: Dp
) {
    // Example: code "12" with focus puts the cursor in box 2, boxes 0 and 1 show their digits, and
    // boxes 3 to 5 show placeholders.
    if (focusedState && code.length == i) {
        OtcCursor(cellTextStyle, cellWidth)
    } else {
        val content: String = when {
            i < code.length -> code[i].toString()
            i == code.length -> if (focusedState) "" else "0"
            else -> "0"
        }

        val borderLight = Color(0xFFFFE8EB)
        val borderDark = Color(0xFF6E6E6E)
        val borderFilled = Color(0xFFD0021B)
        val enableBorder = Color.Unspecified

        // enabled receives the caller's isFocused flag, not the field's focus, so unfilled boxes
        // take borderFilled and borderLight whenever that flag is set, while filled boxes always
        // take borderDark.
        val activeVal = enabled && i >= code.length

        val borderPrimary = if (activeVal) borderFilled else borderDark
        val borderSecondary = if (activeVal) borderLight else enableBorder
        // Empty cells show a light placeholder digit
        val cellTextStyle = if (i >= code.length) {
            cellTextStyle.copy(color = Color(0xFFE5E5E5))
        } else {
            cellTextStyle
        }

        // Two borders are stacked on the same rounded shape, the 2.5dp secondary one first and
        // then the primary one at strokeWidth.
        Text(
            text = content,

            modifier = Modifier
                .size(cellWidth)
                .border(2.5.dp, borderSecondary, RoundedCornerShape(8.dp))
                .border(strokeWidth, borderPrimary, RoundedCornerShape(8.dp))
                .padding(2.dp)
                .width(2.dp),
            textAlign = TextAlign.Center,
            style = cellTextStyle

        )
    }
}

/**
 * Caret box drawn in the position of the next digit, with its own pair of border colours instead
 * of the cell's.
 */
@Composable
private fun OtcCursor(style: TextStyle, cellWidth: Dp) {
    val DarkBorder = Color(0xFF7A2DE0)
    val HighLightedBorder = Color(0xFFF8F2FF)
    val infiniteTransition = rememberInfiniteTransition()
    // alpha runs linearly from 1 to 0 in 500ms and back again, so the caret fades out and in once
    // per second for as long as it is composed.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f, targetValue = 0f, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The caret is a "|" glyph; copy's first positional argument is the text colour, here black at
    // the animated alpha.
    Text(
        text = "|",
        modifier = Modifier
            .size(cellWidth)
            .border(2.5.dp, HighLightedBorder, RoundedCornerShape(8.dp))
            .border(strokeWidth, DarkBorder, RoundedCornerShape(8.dp))
            .padding(2.dp)
            .width(2.dp),
        textAlign = TextAlign.Center,
        style = style.copy(Color.Black.copy(alpha = alpha))
    )
}

@Composable
fun OtcInputField(
    modifier: Modifier,
    code: String,
    isFocused: Boolean,
    enabled: Boolean,
    digits: Int = 6,
    cellTextStyle: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
    onFocusGain: () -> Unit,
    onCodeChanged: (String, Boolean) -> Unit,
) {

    val focusRequester = remember {
        FocusRequester()
    }
    val pasteInteractionSource = remember { MutableInteractionSource() }
    // Holds the Row's latest LayoutCoordinates, refreshed on every global layout, for the paste
    // action to read.
    val positionInRoot = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val clipboardManager = LocalClipboardManager.current
    // Captured before the provider below swaps in DisabledTextToolbar, so the long-press paste
    // gets the outer toolbar while the text field gets the disabled one.
    val textToolbar = LocalTextToolbar.current
    val focusManager = LocalFocusManager.current

    // Re-runs on first composition and on every change of isFocused; only a false value acts.
    LaunchedEffect(isFocused) { OtcInputFieldEffect(isFocused, onCodeChanged, keyboardController, focusManager) }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Both start at zero, so boxes have zero size until the effect below has run for the
        // current maxWidth.
        val cellWidth = remember { mutableStateOf(0.dp) }
        val textSize = remember { mutableStateOf(0.sp) }
        LaunchedEffect(maxWidth) {
            // Width left after 40dp of gaps is split per digit and capped at cellSize; with six
            // digits, 300dp gives (300 − 40) / 6 ≈ 43.3dp, and 400dp gives 60dp, capped to 47.5dp.
            cellWidth.value = minOf(cellSize, ((maxWidth - 8.dp * 5) / digits))
            // Dp divided by Dp is a plain Float of at most 1; at 43.3dp it is about 0.91, so a
            // 32sp style shrinks to about 29sp, and at the cap it stays 32sp.
            val factor = cellWidth.value / cellSize
            textSize.value = cellTextStyle.fontSize * factor
        }
        val focusedState = remember { mutableStateOf(false) }
        CompositionLocalProvider(LocalTextToolbar provides DisabledTextToolbar) {
            // The value is rebuilt from code on each recomposition with the selection at the end,
            // so the caller owns the text and the cursor stays after the last character;
            // onValueChange keeps the first digits characters and passes true only when exactly
            // that many remain, so eight characters entered into a six-digit field report the
            // first six and true.
            BasicTextField(
                value = TextFieldValue(code, TextRange(code.length)),
                onValueChange = { newCode ->
                    val newCodeFiltered = newCode.text.take(digits)
                    onCodeChanged(newCodeFiltered, newCodeFiltered.length == digits)
                },
                modifier = Modifier.focusRequester(focusRequester).testTag("OtcInputField")
                    .onFocusChanged { event ->
                        onFocusGain()
                        // onFocusGain is called on every focus event, gain and loss alike;
                        // focusedState tracks real focus and decides where the caret is drawn.
                        focusedState.value = event.hasFocus
                    },
                enabled = enabled,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                ),
                decorationBox = {
                    Row(
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            positionInRoot.value = coordinates
                        }.combinedClickable(
                            interactionSource = pasteInteractionSource, indication = null, // disable ripple
                            onLongClick = {
                                    PasteFromClipboardAction(textToolbar, positionInRoot, code, clipboardManager, digits, onCodeChanged).invoke()
                            },
                            onClick = { focusRequester.requestFocus() }),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        repeat(digits) { i ->
                            val cellTextStyle =
                                cellTextStyle.copy(fontSize = textSize.value)
                            // The decorationBox never invokes its inner text field, so these boxes
                            // are all that is drawn of the input.
                            OtcDigitCell(
                                i = i,
                                code = code,
                                focusedState = focusedState.value,
                                enabled = isFocused,
                                cellTextStyle = cellTextStyle,
                                cellWidth = cellWidth.value
                            )
                            // The spacer follows every box including the last, so a six-digit row
                            // is six boxes plus six 8dp gaps wide.
                            Spacer(Modifier.width(8.dp))
                        }
                    }
                }
            )
        }

        // Runs once after the composition that attaches focusRequester through the modifier above,
        // which requestFocus needs.
        LaunchedEffect(Unit) { RequestFocusEffect(focusRequester) }

    }
}

/** When the field is not to be focused, the keyboard is hidden and the focus cleared. */
private fun OtcInputFieldEffect(
    isFocused: Boolean,
    onCodeChanged: (String, Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // A true isFocused leaves focus and keyboard as they are; focus is only taken by the one-shot
    // request or a click.
    if (!isFocused) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}

/**
 * Focuses the node this requester is attached to, which in OtcInputField is the BasicTextField.
 */
private fun RequestFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
