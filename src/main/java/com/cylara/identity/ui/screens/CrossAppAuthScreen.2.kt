package com.cylara.identity.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylara.identity.IdentityMobileConfig
import com.cylara.identity.ensureIdentitySdkStarted
import com.cylara.identity.crossapp.CrossAuthProfile
import com.cylara.identity.helpers.maskEmail
import com.cylara.identity.ui.components.IdentityCheckbox
import com.cylara.identity.ui.components.IdentityLocalImage
import com.cylara.identity.ui.modifier.testTag
import com.cylara.identity.ui.providers.LocalStrings

/**
 * A selectable row for one cross-app profile: the logo of the app it came from,
 * the profile's name and masked e-mail, and a checkbox.
 */
@Composable
fun CrossAppBrandLogo(
    isSelected: Boolean,
    showLogo: Boolean,
    profile: CrossAuthProfile,
    onClick: () -> Unit,
    onLogoError: () -> Unit,
    modifier: Modifier,
) {
    // Looks up the logo of the app the profile belongs to; a missing logo is
    // reported when logos are expected.
    val logo = remember(profile, showLogo) {
        // The SDK must be started before crossApps is read.
        ensureIdentitySdkStarted()
        // The profile's appId is matched against either the package name or the bundle id, so one
        // configured app entry serves both platforms; the first match wins.
        val logo = IdentityMobileConfig.crossApps.value
            .firstOrNull { profile.appId == it.packageName || profile.appId == it.bundleId }
            ?.logo
        if (logo == null && showLogo) {
            // Runs inside remember, so the error is reported once per profile and showLogo pair,
            // not on every recomposition.
            onLogoError()
        }
        logo
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .heightIn(min = 46.dp)
            .padding(vertical = 4.dp)
            .clickable(enabled = !isSelected) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top-level overload rather than the RowScope one.
        androidx.compose.animation.AnimatedVisibility(visible = logo != null && showLogo) {
            IdentityLocalImage(
                logo,
                modifier = Modifier
                    .width(42.dp)
                    .sizeIn(maxHeight = 42.dp)
                    .testTag("CrossAppProfile/BrandImage"),
                contentDescription = null,
                placeholder = {},
                error = { LaunchedEffect(Unit) { onLogoError() } },
            )
        }

        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = if (showLogo) 16.dp else 0.dp)
        ) {
            val name = profile.name
            // Name is optional; when it is absent, only the masked e-mail is shown.
            if (name != null) {
                Text(
                    text = name,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Text(
                text = maskEmail(profile.email),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The checkbox callback is always passed, so it fires even when the row itself is disabled
        // because it is selected.
        IdentityCheckbox(isSelected, { onClick() })
    }
}

/**
 * Lists the cross-app profiles. A single profile is shown as a sentence with its
 * masked e-mail; several are shown as selectable rows.
 */
@Composable
fun CrossAppProfileList(
    profiles: List<CrossAuthProfile>,
    selectedProfile: CrossAuthProfile,
    showLogo: Boolean,
    onLogoError: () -> Unit,
    onProfileSelected: (CrossAuthProfile) -> Unit,
) {
    val strings = LocalStrings.current
    // One profile needs no choice, so it is shown as a sentence instead of a row with a checkbox.
    if (profiles.size == 1) {
        val profile = profiles.first()
        val parts = strings.crossApp.singleProfileMessage.split("{email}")
        val prefix = parts[0]
        // The message must contain "{email}" exactly once in practice; without it, split returns
        // one part and parts[1] throws. Extra placeholders leave their text out, since only the
        // first two parts are used.
        val suffix = parts[1]
        val text = buildAnnotatedString {
            withStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeight = 20.sp)) {
                withStyle(SpanStyle(fontSize = 14.sp)) {
                    append(prefix)
                }
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    append(maskEmail(profile.email))
                }
                withStyle(SpanStyle(fontSize = 14.sp)) {
                    append(suffix)
                }
            }
        }
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
        )
    } else {
        profiles.forEachIndexed { index, item ->
            val isFirst = index == 0
            val isLast = index == profiles.lastIndex
            CrossAppBrandLogo(
                isSelected = item == selectedProfile,
                showLogo = showLogo,
                profile = item,
                onClick = { onProfileSelected(item) },
                onLogoError = onLogoError,
                modifier = Modifier
                    .padding(
                        top = if (isFirst) 32.dp else 0.dp,
                        bottom = if (isLast) 32.dp else 0.dp,
                    )
                    .testTag("CrossAppProfile/" + item.appId),
            )
        }
    }
}
