/*
 * Parcelable pair of partner branding and a category logo string, mapped from JSON by Gson.
 */
package com.cylara.news.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Assets(
    @SerializedName("partner_branding") val partnerBranding: PartnerBranding?,
    @SerializedName("category_logo_on_dark") val categoryLogoOnDark: String?
) : Parcelable
