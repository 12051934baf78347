/*
 * Groups layers under one string-resource title so they can be shown as one section.
 */
package com.cylara.news

import androidx.annotation.StringRes

data class LayerCategory(
    @StringRes val titleResId: Int,
    val layers: List<Layer>
)
