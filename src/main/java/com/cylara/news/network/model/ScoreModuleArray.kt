/*
 * Gson fills this private list from the JSON "items" array, leaving it null when the key is
 * absent.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

data class ScoreModuleArray(
    @SerializedName("items")
    private val scoreHolder: List<ScoreModule>?
)
