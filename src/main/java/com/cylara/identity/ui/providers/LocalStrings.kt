/*
 * Falls back to English strings; IdentityContextProvider replaces them with
 * IdentityMobileConfig.strings().
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.i18n.Strings
import com.cylara.identity.i18n.translations.englishStrings

internal val LocalStrings = compositionLocalOf<Strings> {
    englishStrings
}
