/*
 * Falls back to PlatformDependencies.Default when no platform handlers are provided.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf

val LocalPlatformDependencies = compositionLocalOf { PlatformDependencies.Default }
