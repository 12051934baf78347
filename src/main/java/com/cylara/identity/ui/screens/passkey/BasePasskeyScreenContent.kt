/*
 * Builds the shared passkey prompt: a centred, scrollable column with a vector logo, a title, an
 * optional subtitle, a primary button and an optional secondary button, with all text taken from a
 * PasskeyStrings bundle. The caller controls only the click handlers, the primary button's loading
 * state and extra modifiers. Which optional pieces appear depends only on whether the strings
 * supply them.
 */
package com.cylara.identity.ui.screens.passkey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.i18n.PasskeyStrings
import com.cylara.identity.ui.IdentityTheme
import com.cylara.identity.ui.components.FullScreenScrollableColumn
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.components.IdentityPrimaryButton
import com.cylara.identity.ui.components.IdentityTertiaryButton
import com.cylara.identity.ui.icons.helpers.addIdentityPath
import com.cylara.identity.ui.modifier.testTag

/**
 * The caller's modifier is chained after the built-in width and padding, so any padding it adds
 * stacks on the 20.dp sides and the 16.dp top and 32.dp bottom instead of replacing them.
 */
@Composable
internal fun BasePasskeyScreenContent(
    strings: PasskeyStrings,
    inProgress: Boolean,
    primaryButtonClickListener: () -> Unit,
    altButtonClickListener: () -> Unit,
    modifier: Modifier,
) = FullScreenScrollableColumn(
    Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .padding(top = 16.dp, bottom = 32.dp)
        .then(modifier),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The logo's viewport is 109 by 106 and it is drawn into a 100.dp box, so it is scaled by
    // about 100/109, roughly 0.92, to fit. The tint recolours every path with the theme's primary
    // colour.
    IdentityLocalImage(
        imageVector = ImageVector.Builder(
            name = "IdentityPasskeyLogo",
            defaultWidth = 109.dp,
            defaultHeight = 106.dp,
            viewportWidth = 109f,
            viewportHeight = 106f,
            autoMirror = false,
        ).apply {
            // One parser serves all three path strings. Each string's nodes are taken with toNodes
            // right after it is parsed and handed to addIdentityPath before the next string is
            // parsed.
            val parser = PathParser()
            addIdentityPath(parser.parsePathString("M43.8549 50.5769C55.6121 50.5769 65.1433 41.0457 65.1433 29.2885C65.1433 17.5312 55.6121 8 43.8549 8C32.0976 8 22.5664 17.5312 22.5664 29.2885C22.5664 41.0457 32.0976 50.5769 43.8549 50.5769Z").toNodes())
            addIdentityPath(parser.parsePathString("M100.627 50.5734C100.638 47.6079 99.851 44.6937 98.3504 42.1359C96.8495 39.5782 94.6894 37.4704 92.0954 36.0329C89.5017 34.5954 86.5692 33.8811 83.6049 33.964C80.6403 34.0473 77.7526 34.9253 75.2434 36.506C72.7346 38.0867 70.6959 40.3124 69.341 42.9503C67.9861 45.5884 67.3645 48.5417 67.5411 51.5022C67.718 54.4624 68.6866 57.3211 70.3458 59.7789C72.0048 62.237 74.2938 64.2043 76.9733 65.4753V90.785L84.0695 97.8811L95.8964 86.0542L88.8002 78.958L95.8964 71.8619L90.0302 65.9957C93.1456 64.7935 95.8248 62.6772 97.7162 59.9249C99.6072 57.1725 100.622 53.9127 100.627 50.5734ZM84.0695 50.5734C83.1337 50.5734 82.2191 50.2959 81.4411 49.7761C80.663 49.2564 80.0568 48.5174 79.6986 47.653C79.3406 46.7885 79.2469 45.8373 79.4295 44.9195C79.6121 44.0021 80.0625 43.159 80.7242 42.4974C81.3859 41.8357 82.2286 41.3853 83.1464 41.2027C84.0641 41.0201 85.0153 41.1138 85.8798 41.472C86.7443 41.83 87.4829 42.4362 88.003 43.2142C88.5227 43.9923 88.8002 44.9069 88.8002 45.8426C88.8002 47.0972 88.3016 48.3004 87.4144 49.1876C86.5273 50.0748 85.3241 50.5734 84.0695 50.5734Z").toNodes())
            addIdentityPath(parser.parsePathString("M62.495 60.1329C58.8621 58.513 54.9296 57.6751 50.9519 57.6729H36.7596C29.2317 57.6729 22.0119 60.6633 16.6885 65.9864C11.3655 71.3098 8.375 78.5296 8.375 86.0575V95.519H69.875V69.4525C66.6846 67.0016 64.1495 63.8001 62.495 60.1329Z").toNodes())
        }.build(),
        modifier = Modifier.size(100.dp),
        tint = IdentityTheme.colors.primaryColor,
    )
    // The title is always shown. Its extra 20.dp side padding sits inside the column's own 20.dp,
    // so wrapping text is inset at least 40.dp from each edge.
    Text(
        text = strings.title,
        modifier = Modifier
            .padding(top = 24.dp)
            .padding(horizontal = 20.dp)
            .testTag("PasskeyScreen/title"),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 34.sp,
    )
    // A null subtitle omits the text entirely, so no 12.dp gap is left between the title and the
    // primary button.
    strings.subtitle?.let {
        Text(
            text = it,
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp)
                .testTag("PasskeyScreen/subtitle"),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
    }
    // No enabled argument is passed, so whether the button can be pressed while inProgress depends
    // on how IdentityPrimaryButton itself handles loading.
    IdentityPrimaryButton(
        text = strings.primaryButton,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .testTag("PasskeyScreen/primaryButton"),
        colors = IdentityTheme.colors.buttonColor,
        onClick = primaryButtonClickListener,
        loading = inProgress,
    )
    // With no altButton text, the secondary button is not composed and altButtonClickListener goes
    // unused.
    strings.altButton?.let {
        IdentityTertiaryButton(
            text = it,
            onClick = altButtonClickListener,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("PasskeyScreen/altButton"),
            fontWeight = FontWeight.Bold,
        )
    }
}
