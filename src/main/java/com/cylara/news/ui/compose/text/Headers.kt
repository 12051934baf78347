/*
 * Small text composables, each wrapping Material Text with one of the app's typography extension
 * styles and a colour from the caller. CaptionHeader, SecondaryLabelText and MediumHeader clip to
 * one line with an ellipsis, and CenteredBodyText does so by default through its maxLines.
 * LargeHeader, LabelText and HeaderText set no line limit, so their text wraps freely.
 */
package com.cylara.news.ui.compose.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.footnoteStyle
import com.cylara.news.ui.compose.theme.headlineStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.ui.compose.theme.subtitleStyle
import com.cylara.news.ui.compose.theme.titleStyle

/**
 * No maxLines or overflow is set, so a long header wraps onto as many lines as it needs in the
 * 32.sp headline style.
 */
@Composable
fun LargeHeader(modifier: Modifier, text: String, color: Color) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.headlineStyle()
    )
}

@Composable
fun CaptionHeader(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleStyle()
    )
}

/**
 * The default Color.Unspecified lets Text fall back to the colour inside labelPrimaryStyle, which
 * reads labelColorPrimary from resources; passing a colour overrides it.
 */
@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.labelPrimaryStyle()
    )
}

/**
 * captionStyle carries no colour, so with the default Unspecified colour the text takes the
 * surrounding content colour.
 */
@Composable
fun SecondaryLabelText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.captionStyle()
    )
}


/**
 * Alignment defaults to TextAlign.Start, so text is centred only when the caller passes
 * TextAlign.Center. With the default maxLines of 1, longer text is cut with an ellipsis unless the
 * caller raises the limit.
 */
@Composable
fun CenteredBodyText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    maxLines: Int = 1,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.footnoteStyle()
    )
}


@Composable
fun MediumHeader(
    modifier: Modifier,
    text: String,
    color: Color
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.subtitleStyle()
    )
}

/**
 * The only composable here using the Roboto-based labelStyle; the others use Arthouse-based
 * styles.
 */
@Composable
fun HeaderText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.labelStyle()
    )
}
