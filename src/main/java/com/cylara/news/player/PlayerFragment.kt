package com.cylara.news.player

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import com.cylara.news.PIPActivity
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Builds a picture-in-picture action that broadcasts "action_media_control" with a boolean extra.
 */
fun PIPActivity.createPipRemoteAction(iconResourceId: Int, requestCode: Int): RemoteAction {
    val icon: Icon = Icon.createWithResource(this, iconResourceId)
    val title = getString(R.string.play_now)
    return RemoteAction(
        icon,
        title,
        getString(R.string.play_now),
        PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent("action_media_control").putExtra(
                "action_media_control", requestCode != 100
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    )
}
