package com.cylara.news.news.alertinbox

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.identity.ui.DefaultValueFactory
import com.cylara.news.news.ui.model.AlertMessage
import com.cylara.news.ui.model.ListItemModel
import com.urbanairship.messagecenter.Message
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class AlertInboxViewModel @Inject constructor(val context: Application) : ViewModel() {
    /**
     * Day-level stamps; two times compare equal exactly when they fall on the same local calendar
     * day.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val adsLazy = lazy(DefaultValueFactory(23))
    /**
     * Converts an inbox message into the row model, keeping the message itself so clicks can act
     * on it.
     */
    val itemMapper: Function1<Message, AlertMessage> = fun(message: Message): AlertMessage {
        return AlertMessage(
            title = message.title,
            body = message.body,
            postedAt = getTimeStamp(message.sentDate),
            messageId = message.messageId,
            extra = MessageExtra(
                alertClickWebLink = message.getExtra("link"),
                alertClickAppLink = message.getExtra("deeplink"),
                isToday = isToday(message.sentDate.toString()),
                alertMessage = message,
            )
        )
    }

    val fetchState = MutableLiveData<Any>()

    val mutableListItems = MutableLiveData<List<ListItemModel>>()
    /**
     * Same instance as mutableListItems, not a read-only copy.
     */
    val listItems = mutableListItems

    companion object
}
