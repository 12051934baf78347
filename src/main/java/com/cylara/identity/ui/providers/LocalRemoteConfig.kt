/*
 * Outside IdentityContextProvider, readers get a DefaultRemoteConfigDataSource over a fallback
 * provider that only ever returns defaults.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import com.cylara.identity.configuration.DefaultRemoteConfigDataSource
import com.cylara.identity.configuration.RemoteConfigDataSource

internal val LocalRemoteConfig = compositionLocalOf<RemoteConfigDataSource> {
    DefaultRemoteConfigDataSource(LocalRemoteConfigFallback())
}
