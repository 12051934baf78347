/*
 * Composition local that reads false wherever no ancestor provides a value.
 */
package com.cylara.identity.ui.provider

import androidx.compose.runtime.compositionLocalOf

val LocalGradientSurfaceChecker = compositionLocalOf { false }
