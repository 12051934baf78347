/*
 * Builds the current-weather card in Jetpack Compose from a CurrentConditionsUIModel.
 * CurrentConditionsCard asks MarketUtils whether the device is a tablet and hands that flag to
 * ConditionsCard. ConditionsCard paints a gradient from the model's colors, makes the whole card a
 * click target for the forecast callback, and picks the phone or tablet layout. Both layouts are
 * built from the same pieces: CurrentTemperature with its icon, FullForecastButton, TempRange and
 * DetailRows, which in turn use LabelValue and DetailRow. Nullable model fields either fall back
 * to placeholders or drop their element from the layout.
 */
package com.cylara.news.ui.weather.currentcondition

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.text.CaptionHeader
import com.cylara.news.ui.compose.text.LabelText
import com.cylara.news.ui.compose.text.LargeHeader
import com.cylara.news.ui.compose.text.SecondaryLabelText
import com.cylara.news.ui.compose.theme.arthouseFamily
import com.cylara.news.utils.MarketUtils
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun ConditionIcon(icon: String, contentDescription: String) {
    // In inspection mode, such as Compose previews, a bundled sunny drawable is drawn at the same
    // 80.dp size, so previews render without loading the icon through Coil.
    if (LocalInspectionMode.current) {
        Image(painter = painterResource(id = R.drawable.ic_sunny), contentDescription = contentDescription, modifier = Modifier.size(80.dp))
    } else {
        // The icon string is passed to Coil as the image model exactly as received.
        AsyncImage(
            model = icon, contentDescription = contentDescription, modifier = Modifier
                .size(80.dp)
        )
    }
}

@Composable
fun CurrentTemperature(model: CurrentConditionsUIModel?, spacing: Dp = 8.dp) {
    // Passing true merges the descendants' semantics, so a screen reader reads the temperature and
    // the icon's description together as a single heading node.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.semantics(true) {
            heading()
        },
    ) {
        Text(
            text = model?.temp ?: "-",
            color = colorResource(id = android.R.color.white),
            style = TextStyle(
                fontFamily = arthouseFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 60.sp,
                lineHeight = 74.28.sp,
                letterSpacing = 1.2.sp
            ),

            )
        Spacer(modifier = Modifier.width(spacing))
        // A null icon or a null sky is replaced by an empty string, so ConditionIcon always
        // receives non-null arguments.
        ConditionIcon(icon = model?.icon ?: "", contentDescription = model?.sky ?: "")

    }
}

@Composable
fun ConditionsCard(
    observation: CurrentConditionsUIModel,
    tablet: Boolean,
    onClickForecast: () -> Unit
) {
    // The gradient colors come from the model's toComposeColors extension and are rebuilt on each
    // recomposition.
    val gradient = Brush.linearGradient(observation.toComposeColors())
    BasicCard {
        // remember keeps one interaction source across recompositions. With indication = null,
        // tapping the card shows no ripple.
        val source: MutableInteractionSource = remember {
            MutableInteractionSource()
        }
        Box(
            modifier = Modifier
                .background(gradient)
                .clickable(
                    interactionSource = source, indication = null
                ) {
                    onClickForecast.invoke()
                }
        ) {
            // The tablet flag is decided by the caller, which is CurrentConditionsCard in this
            // file.
            if (tablet) {
                TabletConditionsContent(observation)
            } else {
                ConditionsContent(observation)
            }
        }
    }
}

@Composable
fun ConditionsContent(model: CurrentConditionsUIModel) {
    Column(
        modifier = Modifier.padding(top = 16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The phone layout passes a tighter 4.dp gap between the temperature and the icon,
            // instead of the 8.dp default.
            CurrentTemperature(model, spacing = 4.dp)
            FullForecastButton()
        }
        // The sky text is hidden from accessibility because the same string is already the icon's
        // content description inside CurrentTemperature's merged heading. Hiding it keeps the sky
        // from being announced twice. A null sky removes the caption entirely.
        model.sky?.let { sky ->
            CaptionHeader(
                text = sky, modifier = Modifier
                    .semantics {
                        invisibleToUser()
                    }
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                color = Color.White
            )
        }
        // Merging semantics here groups the temperature range and the detail rows into one heading
        // node for screen readers.
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ,modifier = Modifier.semantics(true){
                    heading()
            }

        ) {
            // SpaceBetween pushes the feels-like value to the start and the high/low group to the
            // end of the row.
            TempRange(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp), model = model, horizontalArrangement = Arrangement.SpaceBetween
            )
            HorizontalDivider(color = colorResource(id = R.color.primary_dark_divider))
            DetailRows(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp), model = model, horizontalArrangement = Arrangement.SpaceBetween
            )
        }
    }
}

@Composable
fun TabletConditionsContent(model: CurrentConditionsUIModel) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(30.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            CurrentTemperature(model)
            // As on phones, the sky text is kept out of accessibility because the icon already
            // announces it.
            model.sky?.let { sky ->
                LargeHeader(
                    modifier = Modifier
                        .padding(start = 40.dp, end = 16.dp)
                        .semantics {
                            invisibleToUser()
                        },
                    text = sky,
                    color = Color.White
                )
            }
            // Inside this Row, the button's fillMaxWidth takes the remaining width and its End
            // arrangement pins it to the right edge.
            FullForecastButton()
        }
        HorizontalDivider(color = colorResource(id = R.color.primary_dark_divider))
        Row(
            modifier = Modifier
                .padding(30.dp)
                .semantics(true){
                    heading()
                }
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The tablet layout keeps the default Start arrangement and uses a 6.dp gap between
            // high and low instead of the 12.dp default.
            TempRange(
                modifier = Modifier.wrapContentWidth(), model = model, spacing = 6.dp
            )
            DetailRows(
                modifier = Modifier.wrapContentWidth(),
                model = model,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            )
        }
    }
}

@Composable
fun CurrentConditionsCard(uiModel: CurrentConditionsUIModel, onClickFullForecast: () -> Unit) {
    // The tablet check runs again on every recomposition of this composable.
    val tablet = MarketUtils.isTablet()
    ConditionsCard(
        observation = uiModel,
        tablet = tablet,
        onClickForecast = onClickFullForecast,

        )
}

/**
 * Lays out the feels-like value, followed by a nested row with the high and low values. The
 * caller's arrangement only spaces these two groups, never the high and low values within the
 * nested row.
 */
@Composable
fun TempRange(
    modifier: Modifier = Modifier,
    model: CurrentConditionsUIModel,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    spacing: Dp = 12.dp
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = horizontalArrangement
    ) {
        LabelValue(title = stringResource(id = R.string.feels_like_pill), value = model.feelsLike)
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 24.dp start padding keeps high apart from feels-like even when the arrangement
            // adds no space, as in the tablet's Start layout.
            LabelValue(
                title = stringResource(id = R.string.highTemp),
                value = model.highTemp,
                modifier = Modifier.padding(start = 24.dp)
            )
            // size sets both width and height to spacing. Horizontally it forms the gap between
            // high and low, for example 12.dp by default or 6.dp on tablets.
            Spacer(modifier = Modifier.size(spacing))
            LabelValue(title = stringResource(id = R.string.lowTemp), value = model.lowTemp)
        }
    }
}

@Composable
fun FullForecastButton(modifier: Modifier = Modifier) {
    // The arrow image is announced with the generic button string as its description.
    val imgDesc = stringResource(id = R.string.button)
    Row(
        modifier = Modifier
            .semantics(true){
                heading()
            }
            .fillMaxWidth()
            .padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        SecondaryLabelText(
            text = stringResource(R.string.full_forecast),
            modifier = Modifier.padding(start = 4.dp, end = 6.dp),
            color = Color.White
        )
        Image(painter = painterResource(id = R.drawable.ic_forecast_right),
            contentDescription = imgDesc,
            modifier = Modifier.padding(top = 3.dp))
    }
}

/**
 * Draws a 16.dp tinted icon with a value text and, optionally, a rotated direction arrow. The
 * caller's modifier is applied to the row and also reused on each child.
 */
@Composable
fun DetailRow(
    @DrawableRes iconRes: Int,
    description: String,
    value: String,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    rotation: String? = null,
    rotationDescription: String? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = horizontalArrangement
    ) {
        Image(painter = painterResource(id = iconRes),
            contentDescription = description,
            modifier = modifier.size(16.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.secondaryDark))
        )
        LabelText(text = value, modifier = modifier.padding(start = 4.dp), color = Color.White)
        // The arrow appears only when rotation is neither null nor empty. toFloat throws
        // NumberFormatException for a non-numeric string. A value of "90" turns the arrow 90
        // degrees clockwise.
        if (!rotation.isNullOrEmpty()) {
            Spacer(modifier = Modifier.width(4.dp))
            Image(painter = painterResource(id = R.drawable.ic_arrow_vertical),
                contentDescription = rotationDescription,
                modifier = modifier.rotate(rotation.toFloat())
            )
        }
    }
}

/**
 * Shows a title and a value side by side in white, with 4.dp of space between them.
 */
@Composable
fun LabelValue(title: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title's content description is set to the title text itself.
        LabelText(text = title, modifier = Modifier
            .padding(end = 4.dp)
            .semantics { contentDescription = title }
        , color = Color.White)
        LabelText(text = value, color = Color.White)
    }
}

/**
 * Builds the wind and sun details in one row. Each detail is omitted when its text is null, so the
 * row can end up empty.
 */
@Composable
fun DetailRows(
    modifier: Modifier,
    model: CurrentConditionsUIModel,
    horizontalArrangement: Arrangement.Horizontal
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {

        // Wind speed is the displayed value. The wind angle rotates the arrow, and the wind
        // direction becomes the arrow's spoken description.
        model.windSpeed?.let { speed ->
            DetailRow(
                iconRes = R.drawable.ic_wind,
                description = stringResource(R.string.wind),
                value = speed,
                rotation = model.windAngle,
                rotationDescription = model.windDirection
            )
        }
        // isSunRise chooses between the sunrise and sunset labels, and sunImage supplies the
        // matching icon resource.
        model.sunTime?.let { sunTime ->
            DetailRow(
                iconRes = model.sunImage,
                description = stringResource(id = if (model.isSunRise) R.string.sunrise else R.string.sunset),
                value = sunTime
            )
        }
    }
}
