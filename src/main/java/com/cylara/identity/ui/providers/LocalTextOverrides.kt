/*
 * Default text overrides are fifteen null entries and an empty list, replaced by config.strings
 * inside IdentityContextProvider.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.ui.config.IdentityUIStrings

val LocalTextOverrides = compositionLocalOf {
    IdentityUIStrings(
        null, null, null, null, null,
        null, null, null, null, null,
        null, null, null, null, null,
        emptyList(),
    )
}
