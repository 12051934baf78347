package com.cylara.identity.ui.icons.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** Back arrow of the navigation bar (mirrored in right-to-left layouts). */
val BackButton: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack

/** Close cross of the navigation bar. */
val close: ImageVector get() = Icons.Filled.Close
