package com.cylara.identity.mparticle.params

/**
 * Container for sign-out events' parameters.
 *
 * @param pageName MParticle page name event value
 * @param pageType MParticle page type event value
 * @param referringPage MParticle referring page event value
 * @param signOutType SignOutType
 */
data class SignOutEventParams(
    val pageName: String,
    val pageType: String?,
    val referringPage: String,
    val signOutType: SignOutType,
) {
    /**
     * Shared fallback for sign-out events when the caller has no page context.
     */
    companion object {
        /**
         * Unlike EventParams, referringPage has no default here, so "None" must be given
         * explicitly; the sign-out type falls back to Manual.
         */
        val DEFAULT = SignOutEventParams(
            pageName = PageName.UNKNOWN.pageEventName,
            pageType = PageType.UNKNOWN.pageTypeEventName,
            referringPage = "None",
            signOutType = SignOutType.Manual
        )
    }
}
