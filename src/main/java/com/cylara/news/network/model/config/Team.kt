/*
 * Describes one sports team from the config, with ids, league placement, colors, background and
 * logo, as a subtype of TeamPicker so it can sit in team-picker lists.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.model.TeamPicker

/**
 * As a data class, its equals, hashCode and copy use only these fifteen constructor properties, so
 * any state held by TeamPicker is left out of them; the colors stay as unparsed strings.
 */
data class Team(

    @SerializedName("teamID") val teamID: String?,
    @SerializedName("abbr") val abbr: String?,
    @SerializedName("conference") val conference: String?,
    @SerializedName("division") val division: String?,
    @SerializedName("league") val league: String?,
    @SerializedName("sport") val sport: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("logo") val logo: Logo?,
    @SerializedName("teamBackground") val teamBackground: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("primaryColor") val primaryColor: String?,
    @SerializedName("secondaryColor") val secondaryColor: String?,
    @SerializedName("requestorId") val requestorId: String?,
    @SerializedName("statsId") val statsId: String?,
    @SerializedName("region") val region: String?
) : TeamPicker()
