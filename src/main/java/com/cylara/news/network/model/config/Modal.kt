/*
 * Describes a modal's content parsed by Gson: a nested ModalAssets object from the "assets" key
 * plus headline, secondary text, button text, background and logo strings. All setters are
 * private, so instances are filled only by parsing. The top-level background and logo are separate
 * from the background inside ModalAssets, and each comes from its own JSON key.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class Modal {
    @SerializedName("assets") var modalAssets: ModalAssets? = null
        private set
    @SerializedName("headline") var headline: String? = null
        private set
    @SerializedName("secondaryText") var secondaryText: String? = null
        private set
    @SerializedName("buttonText") var buttonText: String? = null
        private set
    @SerializedName("background") var background: String? = null
        private set
    @SerializedName("logo") var logo: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Modal) return false

        // Delegates to ModalAssets.equals, so two modals differ if any of the four asset fields
        // differ, including the private ones.
        if (modalAssets != other.modalAssets) return false
        if (headline != other.headline) return false
        if (secondaryText != other.secondaryText) return false
        if (buttonText != other.buttonText) return false
        if (background != other.background) return false
        if (logo != other.logo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modalAssets.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + secondaryText.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + logo.hashCode()
        return result
    }

    override fun toString(): String {
        return "Modal(modalAssets=$modalAssets, headline=$headline, secondaryText=$secondaryText, buttonText=$buttonText, background=$background, logo=$logo)"
    }


}
