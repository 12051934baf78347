/*
 * Holds two lists of onboarding strings, one for fresh installs and one for upgrades.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

data class OnBoarding(
    @SerializedName("install") val install: ArrayList<String>?,
    @SerializedName("upgrade") val upgrade: ArrayList<String>?
)
