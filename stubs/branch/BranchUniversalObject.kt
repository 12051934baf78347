// Stand-in for the Branch SDK's content object and link properties (io.branch.indexing,
// io.branch.referral.util), which the registry does not serve. With no Branch service, the short
// URL of a content object is its desktop URL, else its canonical identifier.
package io.branch.indexing

import android.content.Context
import io.branch.referral.util.LinkProperties

class BranchUniversalObject {
    private val metadata = HashMap<String, String>()

    fun setCanonicalIdentifier(id: String): BranchUniversalObject = apply { metadata["\$canonical_identifier"] = id }

    fun setTitle(value: String): BranchUniversalObject = apply { metadata["\$og_title"] = value }

    fun setContentDescription(value: String): BranchUniversalObject = apply { metadata["\$og_description"] = value }

    fun setContentImageUrl(url: String): BranchUniversalObject = apply { metadata["\$og_image_url"] = url }

    fun getShortUrl(context: Context, linkProperties: LinkProperties): String? =
        linkProperties.controlParams["\$desktop_url"] ?: metadata["\$canonical_identifier"]
}
