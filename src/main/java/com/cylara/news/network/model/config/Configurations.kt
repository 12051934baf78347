/*
 * Gson model of the app configuration document. Each top-level JSON key maps to a nullable field
 * of the same name, holding either a string, a nested model or, for teams, a list of Team. The
 * only field named differently from its key is onBoarding, which reads the key onboarding. Since
 * every field is nullable, any code reading this model must handle a section that is absent.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import com.cylara.news.network.model.Endpoints
import java.util.ArrayList

/**
 * teams is declared as java.util.ArrayList, so Gson builds a mutable list for it.
 */
data class Configurations(
    @SerializedName("comscoreApplicationName")
    val comscoreApplicationName: String?,
    @SerializedName("domain")
    val domain: String?,
    @SerializedName("adobe")
    val adobe: Adobe?,
    @SerializedName("advertising")
    val advertising: Advertising?,
    @SerializedName("assets")
    val assets: Assets?,
    @SerializedName("cache")
    val cache: Cache?,
    @SerializedName("ccpa")
    val ccpa: Ccpa?,
    @SerializedName("contact")
    val contact: Contact?,
    @SerializedName("endpoints")
    val endpoints: Endpoints?,
    @SerializedName("navigation")
    val navigation: Navigation?,
    @SerializedName("onboarding")
    val onBoarding: OnBoarding?,
    @SerializedName("weather")
    val weather: Weather?,
    @SerializedName("tve")
    val tve: Tve?,
    @SerializedName("ugc")
    val ugc: Ugc?,
    @SerializedName("urls")
    val urls: Urls?,
    @SerializedName("teams")
    val teams: ArrayList<Team>?,
    @SerializedName("modal")
    val modal: Modal?

)
