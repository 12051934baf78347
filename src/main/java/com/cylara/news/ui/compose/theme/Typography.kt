/*
 * Declares the app's font families from bundled font resources and the TextStyles built on them. A
 * small Material Typography value fills two slots. The other styles are extension functions and
 * properties on Typography that ignore the receiver and build a new TextStyle on every call, so
 * callers reach them through MaterialTheme.typography. Only labelPrimaryStyle is composable,
 * because it reads a colour resource through the current Context.
 */
package com.cylara.news.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Each Font pairs a file with a weight. The first entry passes no weight, so it registers as
 * FontWeight.Normal. A weight that is not listed here is served by the closest face Compose finds
 * among these six.
 */
val arthouseFamily = FontFamily(
    Font(R.font.arthouse_owned_regular),
    Font(R.font.arthouse_owned_regular_bold, FontWeight.Bold),
    Font(R.font.arthouse_owned_black, FontWeight.Black),
    Font(R.font.arthouse_owned_ultra_bold_normal, FontWeight.ExtraBold),
    Font(R.font.arthouse_owned_medium_normal, FontWeight.Medium),
    Font(R.font.arthouse_owned_regular_semi_bold, FontWeight.SemiBold)
)

/**
 * Only Normal and Bold faces are registered, so a Medium or SemiBold request resolves to one of
 * these two.
 */
val publicoFamily = FontFamily(
    Font(R.font.publico_headline_web_regular),
    Font(R.font.publico_headline_web_regular_bold, FontWeight.Bold)
)

val robotoFamily = FontFamily(
    Font(R.font.roboto_regular_normal),
    Font(R.font.roboto_medium_normal, FontWeight.Medium),
    Font(R.font.roboto_regular_bold, FontWeight.Bold)
)

/**
 * Holds a single Medium face, which is the weight monoStyle asks for.
 */
val robotoMonoFamily = FontFamily(
    Font(R.font.roboto_mono_medium, FontWeight.Medium)
)

// Set of Material typography styles to start with
val typography = Typography(
    headlineLarge = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = publicoFamily,
        lineHeight = 32.sp
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = publicoFamily,
        lineHeight = 18.sp
    )
)

fun Typography.overlineStyle() = TextStyle(
    fontWeight = FontWeight.Normal,
    fontSize = 10.sp,
    lineHeight = 14.sp,
    fontFamily = robotoFamily
)

fun Typography.labelSmallStyle() =
    TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.12.sp,
        fontFamily = robotoFamily
    )

fun Typography.bodyStyle() =
    TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = robotoFamily
    )

fun Typography.bodyLargeStyle() =
    TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = robotoFamily
    )


/**
 * Line height equals the 11.sp size, so lines get no extra leading. Letter spacing is 1% of the
 * size (0.11 on 11), the same ratio labelSmallStyle uses (0.12 on 12).
 */
fun Typography.monoStyle() =
    TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        lineHeight = 11.sp,
        letterSpacing = 0.11.sp,
        fontFamily = robotoMonoFamily,
    )

fun Typography.headlineStyle() =
    TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 32.sp,
        fontFamily = arthouseFamily
    )

/**
 * Letter spacing of 0.48.sp is 2% of the 24.sp size, twice the ratio the 14.sp styles use (0.14 on
 * 14).
 */
fun Typography.titleStyle() =
    TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.48.sp,
        fontFamily = arthouseFamily,
    )

/**
 * The colour is looked up through Resources.getColor with a null theme on each composition, so it
 * follows the current resource configuration. A Text given an explicit colour overrides it.
 */
@Composable
fun Typography.labelPrimaryStyle(): TextStyle {
    val context = LocalContext.current
    return TextStyle(
        color = Color(context.resources.getColor(R.color.labelColorPrimary, null)),
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 24.sp,
        fontFamily = arthouseFamily
    )
}

/**
 * The only style here that sets includeFontPadding = true. That keeps Android's extra font padding
 * above and below the glyphs, so text can measure taller than the 18.sp line height alone
 * suggests.
 */
fun Typography.captionStyle() =
    TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        fontFamily = arthouseFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = true),
        letterSpacing = 0.14.sp
    )

fun Typography.footnoteStyle() =
    TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 14.sp,
        fontFamily = arthouseFamily
    )

fun Typography.subtitleStyle() =
    TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.14.sp,
        fontFamily = arthouseFamily
    )

fun Typography.labelStyle() =
    TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.14.sp,
        fontFamily = robotoFamily
    )

fun Typography.bodyMediumStyle() =
    TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = robotoFamily
    )

/**
 * These getters build a new TextStyle on every read, just like the functions; nothing is cached.
 */
val Typography.sectionTitle: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 22.sp, fontFamily = arthouseFamily)

val Typography.title2: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 24.sp, fontFamily = arthouseFamily)

/**
 * Same weight and size as bodyStyle, but with an 18.sp line height instead of 20.sp.
 */
val Typography.body_2: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 18.sp, fontFamily = robotoFamily)

val Typography.body_3: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp, fontFamily = robotoFamily)

val Typography.bodyModerateBold: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Bold, fontSize = 15.sp, lineHeight = 20.sp, fontFamily = robotoFamily)

/**
 * Matches subtitleStyle in weight, size and line height, but with no letter spacing.
 */
val Typography.sectionSubTitle: TextStyle
    get() = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 18.sp, fontFamily = arthouseFamily)

/**
 * Same values as bodyLargeStyle except for a 20.sp line height instead of 22.sp. It differs from
 * bodyMediumStyle only in weight, Normal against Medium.
 */
fun Typography.hintTextStyle() =
    TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 20.sp,
        fontFamily = robotoFamily
    )
