package com.cylara.news.news.notifications

import com.veldato.nbcots.nbcphiladelphia.android.R

/** The app's look for the notifications it posts itself: status-bar icon and accent colour. */
object NotificationAppearance {
    fun smallIcon(): Int = R.drawable.status_notification_icon

    /**
     * A colour resource id, not a colour value; resolve it before applying.
     */
    fun accentColor(): Int = R.color.notification_text_color
}
