/*
 * Holds the navigation section of the config as Gson maps it: menu lists, tab bar entries, team
 * choices and a contact string, each left null when its key is missing.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.model.TeamPicker

data class Navigation(

    @SerializedName("trending") val trending: ArrayList<Hamburger>?,
    @SerializedName("primary") val primary: ArrayList<Hamburger>?,
    @SerializedName("secondary") val secondary: ArrayList<Hamburger>?,
    @SerializedName("contact") val contact: String?,
    @SerializedName("tabBar") val tabBar: ArrayList<TabBarItem>?,
    @SerializedName("teamPicker") val teamPicker: ArrayList<TeamPicker>?
)
