/*
 * Holds ready-made composable lambdas as fields of nested objects, so each preview or list item
 * reuses one stored lambda instance instead of building a new one on every composition. The card
 * lambdas fill the slots of BasicCard. The button lambdas wrap Button calls in a Surface painted
 * with the theme background. Outer lambdas reach inner ones through these fields: for example,
 * surfaceRowLambda renders buttonRowLambda, which passes closeLabelLambdaSecond and
 * closeLabelLambdaThird as button content. The Int lambda renders one text row per podcast item.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylara.identity.ui.DefaultValueFactory
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.LocalNBCUColors
import com.veldato.nbcots.nbcphiladelphia.android.R

@Suppress("unused")
class ComposableSingletons {
    object BasicCardKt {
        /**
         * Takes a Modifier parameter but ignores it and pads the label with its own 16dp Modifier
         * instead.
         */
        val titleLambda: @Composable (Modifier) -> Unit = {
            LabelText(text = "Title", modifier = Modifier.padding(16.dp))
        }

        val bodyLambda: @Composable ColumnScope.() -> Unit = {
            Text(text = "Body", modifier = Modifier.padding(16.dp))
        }

        /**
         * Sets all three BasicCard arguments, so the preview shows a title, a divider and a body.
         */
        val basicCardPreviewLambda: @Composable () -> Unit = {
            BasicCard(content = titleLambda, showDivider = true, body = bodyLambda)
        }

        val footerLambda: @Composable ColumnScope.() -> Unit = {
            Text(text = "Body", modifier = Modifier.padding(16.dp))
        }

        /**
         * Passes only the body, so the content slot and the divider stay at BasicCard's defaults.
         */
        val basicCardPreviewLambdaSecond: @Composable () -> Unit = {
            BasicCard(body = footerLambda)
        }
    }

    object ButtonKt {

        /**
         * Typed as a RowScope extension because Button lays out its content inside a Row.
         */
        val closeLabelLambda: @Composable RowScope.() -> Unit = {
            SecondaryLabelText(text = stringResource(id = R.string.close))
        }

        /**
         * Reads the shape from a Lazy, so the first access creates it and later accesses reuse the
         * same shape.
         */
        val roundedButtonLambda: @Composable () -> Unit = {
            val modifier = Modifier.padding(16.dp)
            val shape = NBCRoundedButton.roundedButtonLazy.value
            val colors = NBCRoundedButton.buttonColors()
            val onClick: () -> Unit = remember { DefaultValueFactory(2) }
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                colors = colors,
                content = closeLabelLambda
            )
        }

        /**
         * Places the button on the theme background so that the preview shows it against the app's
         * colours.
         */
        val surfaceRoundedLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colorScheme.background,
                content = roundedButtonLambda
            )
        }

        /**
         * Has the same body as closeLabelLambda but is kept as a separate field for the first
         * button in buttonRowLambda.
         */
        val closeLabelLambdaSecond: @Composable RowScope.() -> Unit = {
            SecondaryLabelText(text = stringResource(id = R.string.close))
        }

        val closeLabelLambdaThird: @Composable RowScope.() -> Unit = {
            SecondaryLabelText(text = stringResource(id = R.string.close))
        }

        val buttonRowLambda: @Composable () -> Unit = {
            val modifier: Modifier = Modifier
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier
            ) {
                val modifier1 = Modifier.padding(16.dp)
                val shape1 = NBCRoundedButton.roundedButtonLazy.value
                val colors1 = NBCRoundedButton.buttonColors()
                // remember keeps the same click lambda across recompositions, so Button does not
                // receive a new callback each time.
                val onClick1: () -> Unit = remember { DefaultValueFactory(2) }
                Button(
                    onClick = onClick1,
                    modifier = modifier1,
                    shape = shape1,
                    colors = colors1,
                    content = closeLabelLambdaSecond
                )

                val modifier2 = Modifier.padding(16.dp)
                val shape2 = NBCBasicBlueButton.basicBlueButtonLazy.value
                // Unlike the first button, this one builds its colours here, from the theme's link
                // colour and the grey1 resource, instead of calling NBCRoundedButton.buttonColors.
                val colors2 = ButtonDefaults.buttonColors(
                    containerColor = LocalNBCUColors.current.linkColor(),
                    contentColor = colorResource(id = R.color.grey1)
                )
                // Has its own remember slot, separate from onClick1, so each button holds its own
                // click lambda.
                val onClick2: () -> Unit = remember { DefaultValueFactory(2) }
                Button(
                    onClick = onClick2,
                    modifier = modifier2,
                    shape = shape2,
                    colors = colors2,
                    content = closeLabelLambdaThird
                )
            }
        }

        val surfaceRowLambda: @Composable () -> Unit = {
            Surface(
                color = MaterialTheme.colorScheme.background,
                content = buttonRowLambda
            )
        }
    }

    object HorizontalScrollScaffoldKt {
        /**
         * Shows the Int it receives, so a call with 3 renders "Podcast #3".
         */
        val podcastItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
            Text(text = "Podcast #${it}")
        }
    }
}
