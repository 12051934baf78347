/*
 * Holds seven optional link strings from a config response. Gson sets each one from the JSON key
 * in its annotation and leaves it null when the key is absent. Six have getters, and all seven
 * take part in equals, hashCode and toString. Two instances are equal only when every link
 * matches, with null matching only null.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Urls {
    /**
     * termsOfUse has no getter here, so code outside this class cannot read it, but it still
     * affects equality and the hash.
     */
    @SerializedName("termsOfUse")
    private var termsOfUse: String? = null

    @SerializedName("termsOfService")
    private var termsOfService: String? = null

    @SerializedName("privacyPolicy")
    private var privacyPolicy: String? = null

    @SerializedName("caNotice")
    private var caNotice: String? = null

    @SerializedName("adSolutions")
    private var adSolutions: String? = null

    @SerializedName("closedCaptionFAQ")
    private var closedCaptionFAQ: String? = null

    @SerializedName("generalFeedback")
    private var generalFeedback: String? = null

    /**
     * Each getter returns the stored value as parsed, with no fallback, so callers must handle
     * null.
     */
    fun getAdSolutions(): String? {
        return adSolutions
    }

    fun getCaNotice(): String? {
        return caNotice
    }

    fun getClosedCaptionFAQ(): String? {
        return closedCaptionFAQ
    }

    fun getGeneralFeedback(): String? {
        return generalFeedback
    }

    fun getPrivacyPolicy(): String? {
        return privacyPolicy
    }

    fun getTermsOfService(): String? {
        return termsOfService
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Urls) return false

        if (termsOfUse != other.termsOfUse) return false
        if (termsOfService != other.termsOfService) return false
        if (privacyPolicy != other.privacyPolicy) return false
        if (caNotice != other.caNotice) return false
        if (adSolutions != other.adSolutions) return false
        if (closedCaptionFAQ != other.closedCaptionFAQ) return false
        if (generalFeedback != other.generalFeedback) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds the fields in declaration order, multiplying by 31 before each addition,
        // with null as 0; with only termsOfService set to "a" (hash 97), the result is 97 * 31^5 =
        // 2,777,027,647, which overflows Int and wraps to -1,517,939,649.
        var result = termsOfUse?.hashCode() ?: 0
        result = 31 * result + (termsOfService?.hashCode() ?: 0)
        result = 31 * result + (privacyPolicy?.hashCode() ?: 0)
        result = 31 * result + (caNotice?.hashCode() ?: 0)
        result = 31 * result + (adSolutions?.hashCode() ?: 0)
        result = 31 * result + (closedCaptionFAQ?.hashCode() ?: 0)
        result = 31 * result + (generalFeedback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Urls(termsOfUse=$termsOfUse, termsOfService=$termsOfService, privacyPolicy=$privacyPolicy, " +
                "caNotice=$caNotice, adSolutions=$adSolutions, closedCaptionFAQ=$closedCaptionFAQ, " +
                "generalFeedback=$generalFeedback)"
    }
}
