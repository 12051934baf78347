// Stand-in for the Branch SDK's link properties (io.branch.referral.util.LinkProperties), which the
// registry does not serve.
package io.branch.referral.util

class LinkProperties {
    val controlParams = HashMap<String, String>()

    fun addControlParameter(key: String, value: String): LinkProperties = apply { controlParams[key] = value }
}
