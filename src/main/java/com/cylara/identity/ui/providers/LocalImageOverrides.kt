/*
 * Default image overrides naming the bundled logo resources with no value-prop images, used until
 * IdentityContextProvider supplies config.images.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.ui.config.IdentityUIImages

val LocalImageOverrides = compositionLocalOf {
    IdentityUIImages("identity_brand_logo_horizontal", "identity_brand_logo", valueProps = emptyList())
}
