package com.cylara.news.viewmodel

/**
 * Preference keys the map screen listens for; they must equal the keys SharedPreferenceStorage
 * stores the map type, the selected overlays and the selected radar layer under.
 */
object AppConstants {
    const val MAP_TYPE = "MAP_TYPE"
    const val OVERLAY = "SELECTED_OVERLAYS"
    const val MAP_LAYER = "SELECTED_LAYER"
}
