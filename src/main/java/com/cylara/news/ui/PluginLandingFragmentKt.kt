/*
 * Exposes the weather NavHostController; reading it unprovided throws.
 */
package com.cylara.news.ui

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController = compositionLocalOf<NavHostController> {
    error("No NavController provided")
}
