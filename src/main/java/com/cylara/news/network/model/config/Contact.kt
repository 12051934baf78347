/*
 * Gson model of contact details, with strings for the feedback email and social accounts, a nested
 * Address, and two lists.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The emails and phone lists both hold Email entries, so each phone entry has name and number
 * strings.
 */
data class Contact(
    @SerializedName("feedbackEmail")
    val feedbackEmail: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("emails")
    val emails: ArrayList<Email>?,
    @SerializedName("phone")
    val phone: ArrayList<Email>?
)
