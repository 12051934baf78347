/*
 * Holds the alert inbox list for the screen and the helpers that turn Message Center messages into
 * list items. The list is rebuilt by onMessagesFetched, which uses dateFormat, adsLazy and
 * itemMapper and writes mutableListItems.
 */
package com.cylara.news.news.alertinbox

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.text.format.DateUtils
import com.cylara.news.ui.model.Ads
import com.cylara.news.news.ui.model.AlertMessage
import com.cylara.news.ui.model.ListItemModel
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class AlertInboxViewModel @Inject constructor(val context: Application) : ViewModel() {
    /**
     * The pattern holds only the date, so two times format equal exactly when they fall on the
     * same local calendar day.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * One Ads instance is reused across every rebuild of the list.
     */
    val adsLazy = lazy { Ads() }
    val itemMapper: Function1<Message, AlertMessage> = fun(message: Message): AlertMessage {
        return AlertMessage(
            id = message.messageId,
            tag = message.body,
            title = message.title,
            isRead = message.isRead,
            relativeTime = DateUtils.getRelativeTimeSpanString(message.sentDate.time).toString(),
        )
    }

    val fetchState = MutableLiveData<Any>()

    val mutableListItems = MutableLiveData<List<ListItemModel>>()
    val listItems = mutableListItems

    /** Pull to refresh: fetches the inbox again; its listener rebuilds the list. */
    fun refreshIfRequired() {
        MessageCenter.shared().inbox.fetchMessages { }
    }

    companion object
}
