/*
 * Renders a checkbox followed by an optional clickable label, plus a plain-text variant that turns
 * a string into a styled label. IdentityCheckboxWithText builds an AnnotatedString with one
 * paragraph per line and hands it to IdentityCheckbox with isError false and no link handler.
 * IdentityCheckbox lays the box and label out in a Row. It sends taps on annotated spans to
 * onLinkClick and other taps to onCheckedChange, and it blocks every toggle while isError is true.
 * IdentityCheckboxDefaults supplies the default colors.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.ui.components.internal.IdentityCustomCheckbox
import com.cylara.identity.ui.modifier.testTag

/**
 * Identity Interaction Checkbox wrapper.
 */
@Composable
fun IdentityCheckboxWithText(
    checked: Boolean,
    text: String,
    onCheckedChange: ((Boolean) -> Unit),
    enabled: Boolean = true,
    colors: CheckboxColors = IdentityCheckboxDefaults.colors(),
    color: Color = LocalContentColor.current,
    fontSize: TextUnit = 12.sp,
    textAlign: TextAlign = TextAlign.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
) {
    // Each line gets its own paragraph and span style
    val builder = buildAnnotatedString {
        // lineSequence splits on line breaks, and each piece is appended again with its own "\n",
        // so the last line also ends in a newline. For "Accept\nterms" the label text becomes
        // "Accept\nterms\n" in two paragraphs. An empty text yields one empty line, giving "\n",
        // which IdentityCheckbox treats as blank and so shows no label.
        text.lineSequence().forEach { string ->
            withStyle(
                style = ParagraphStyle(
                    textAlign = textAlign,
                    lineHeight = lineHeight
                )
            ) {
                // The span style sits inside the paragraph style, so color and font size apply per
                // line while alignment and line height apply to each paragraph.
                withStyle(
                    style = SpanStyle(
                        color = color,
                        fontSize = fontSize,
                    )
                ) {
                    append(string)
                    append("\n")
                }
            }
        }
    }

    // The built label has no string annotations, so every tap on it toggles the checkbox. Because
    // isError is fixed at false, toggles here are never blocked.
    IdentityCheckbox(
        checked = checked,
        label = builder,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = colors,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        textStyle = textStyle,
        isError = false,
        modifier = modifier
    )
}

/**
 * Identity Interaction Checkbox
 */
@Composable
fun IdentityCheckbox(
    checked: Boolean,
    label: AnnotatedString,
    onCheckedChange: ((Boolean) -> Unit),
    onLinkClick: ((String) -> Unit) = {},
    enabled: Boolean = true,
    colors: CheckboxColors = IdentityCheckboxDefaults.colors(),

    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    textStyle: TextStyle = LocalTextStyle.current,

    isError: Boolean,

    contentDescription: String = "IdentityCheckbox",
    modifier: Modifier,
) {
    Row(
        modifier = modifier.testTag(contentDescription),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The box and the label both call onCheckedChange through the same isError check, so in
        // the error state the value cannot change from either one.
        IdentityCustomCheckbox(
            modifier = Modifier
                .align(Alignment.Top)
                .testTag("$contentDescription/Checkbox"),
            checked = checked,
            enabled = enabled,
            onCheckedChange = { value: Boolean ->
                if (!isError) onCheckedChange(value)
            },
            colors = colors
        )

        // isNotBlank hides the label for empty or whitespace-only text, including the "\n" that
        // IdentityCheckboxWithText produces for an empty string.
        val hasLabel = label.text.isNotBlank()
        if (hasLabel) {
            // The label is centered vertically even though the Row and the checkbox use top
            // alignment, because align on a child overrides the Row's verticalAlignment.
            ClickableText(
                text = label,
                modifier = Modifier
                    .padding(start = 12.dp, end = 0.dp, bottom = 0.dp, top = 0.dp)
                    .align(Alignment.CenterVertically)
                    .testTag("$contentDescription/Label"),
                onTextLayout = {},
                onClick = { spot: Int ->
                    // A click on an annotated link opens it, anywhere else toggles the checkbox
                    label
                        .getStringAnnotations(spot, spot)
                        .firstOrNull()?.let {
                            // getStringAnnotations(spot, spot) matches annotations of any tag that
                            // cover the tapped offset, and only the first one's item is passed on.
                            // Link taps still fire while isError is true.
                            onLinkClick(it.item)
                        } ?: run {
                            // The new value is the negation of the current checked, so the caller
                            // must feed the updated value back in for the next tap to flip it
                            // again.
                            if (!isError) onCheckedChange(!checked)
                        }
                },
                softWrap = softWrap,
                maxLines = maxLines,
                overflow = overflow,
                style = textStyle
            )
        }
    }
}

/**
 * Only the checked color comes from the theme's primary color; all other checkbox colors keep the
 * Material defaults.
 */
object IdentityCheckboxDefaults {
    @Composable
    fun colors(): CheckboxColors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
}
