package com.cylara.news.news.notifications.airship.receiver

import android.content.Context
import androidx.lifecycle.Observer
import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener
import timber.log.Timber
import java.util.Arrays

/**
 * Receives channel, push-token and push callbacks from Airship; every handler here only logs,
 * except onPushReceived, which also prunes the message-center inbox.
 */
class NbcAirshipListener(
    val context: Context
) : NotificationListener, PushListener, AirshipChannelListener, PushTokenListener {

    private var inboxObserverRegistered = false

    override fun onChannelCreated(channelId: String) {
        Timber.d("onChannelCreated() - Channel Id = %s", channelId)
    }

    override fun onPushTokenUpdated(token: String) {
        Timber.d("UA FCM Token (onPushTokenUpdated) - %s", token)
    }

    override fun onPushReceived(pushMessage: PushMessage, notificationPosted: Boolean) {
        Timber.d(
            "onPushReceived() - PushMessage = %s, notificationPosted = %s",
            pushMessage.extras.toString(),
            notificationPosted
        )
        // Deletes inbox messages past the first few whenever the message center refreshes
        // The observer is registered once; later pushes rely on it.
        if (inboxObserverRegistered) return
        inboxObserverRegistered = true
        MessageCenter.shared().refreshLiveData.observeForever(Observer {
           val messages = MessageCenter.shared().inbox.messages
           var iteration = messages.listIterator()
                while (iteration.hasNext()){
                    var index = iteration.nextIndex()
                    Timber.d("Title---Index--%s",
                        index.toString()
                    )

                    // Indexes 0 to 2 are skipped; from index 3 on, the message at that index is
                    // deleted, so with five messages the ones at 3 and 4 are removed.
                    if(index>2) {
                        MessageCenter.shared().deleteMessages(Arrays.asList(
                            messages.get(index)
                        ))
                    }
                    // The iterator walks the list captured when the observer fired, so deletions
                    // do not shift the indexes it returns.
                    iteration.next()

                    Timber.d("User--Id--%s",iteration.toString())
                }
        })

    }
}
