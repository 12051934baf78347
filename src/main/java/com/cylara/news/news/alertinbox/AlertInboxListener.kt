/*
 * Passes each inbox change to the view model; the fragment registers it only while resumed.
 */
package com.cylara.news.news.alertinbox

import com.urbanairship.messagecenter.InboxListener

internal class AlertInboxListener(private val fragment: AlertInboxFragment) : InboxListener {

    override fun onInboxUpdated() {
        fragment.viewModel.onMessagesFetched()
    }
}
