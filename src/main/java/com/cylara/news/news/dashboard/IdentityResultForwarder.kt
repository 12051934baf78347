/*
 * Wraps a plain result lambda in a named function type and passes each result to the delegate
 * unchanged.
 */
package com.cylara.news.news.dashboard

import com.cylara.identity.android.integration.IdentityResult

class IdentityResultForwarder(
    private val delegate: (IdentityResult) -> Unit,
) : (IdentityResult) -> Unit {
    override fun invoke(result: IdentityResult) = delegate(result)
}
