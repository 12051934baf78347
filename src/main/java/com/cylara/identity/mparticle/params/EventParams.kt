package com.cylara.identity.mparticle.params

/**
 * Container for MParticle event parameters.
 *
 * @param pageName MParticle page name event value
 * @param pageType MParticle page type event value
 * @param referringPage MParticle referring page event value
 * @param openType MParticle open type event value (optional)
 * @param launchingReferringPage MParticle launching_referring_page event value
 */
data class EventParams(
    val pageName: String,
    val registrationReferrer: String = "Example Login",
    val referringPage: String = "None",
    val pageType: String?,
    val openType: String? = null,
    val launchingReferringPage: String = referringPage,
) {
    /**
     * DEFAULT fixes pageName and pageType to the UNKNOWN values, so registrationReferrer,
     * referringPage ("None"), openType (null) and launchingReferringPage ("None") all come from
     * the constructor defaults.
     */
    companion object {
        val DEFAULT = EventParams(
            pageName = PageName.UNKNOWN.pageEventName,
            pageType = PageType.UNKNOWN.pageTypeEventName,
        )
    }
}
