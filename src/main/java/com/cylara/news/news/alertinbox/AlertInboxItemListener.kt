/*
 * Turns row taps and dismissals into inbox calls launched in the fragment's lifecycleScope. A tap
 * marks the message read and posts its id to fetchState; a dismissal deletes the message.
 */
package com.cylara.news.news.alertinbox

import androidx.lifecycle.lifecycleScope
import com.cylara.news.news.ui.model.AlertMessage
import kotlinx.coroutines.launch

internal class AlertInboxItemListener(private val fragment: AlertInboxFragment) :
    AlertInboxAdapter.OnItemClickListener {
    override fun onAlertClicked(alertMessage: AlertMessage) {
        fragment.lifecycleScope.launch {
            val alert = fragment.inbox.getMessage(alertMessage.id)
            fragment.inbox.markMessagesRead(setOf(alertMessage.id))
            // Null when the message is no longer in the inbox; the fragment's observer then does
            // nothing.
            fragment.viewModel.fetchState.postValue(alert?.messageId)
        }
    }

    override fun onAlertDismissed(alertMessage: AlertMessage) {
        fragment.lifecycleScope.launch {
            fragment.inbox.deleteMessages(setOf(alertMessage.id))
        }
    }

}
