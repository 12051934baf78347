package com.cylara.identity.ui.icons.input

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

/** Arrow of a drop-down field; the field rotates it while open. */
val DropDownArrow: ImageVector get() = Icons.Filled.KeyboardArrowDown
