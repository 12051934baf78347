/*
 * List item carrying in-app messages along with a PreferenceStorage and a listener, at view type
 * 10 with the layout_inapp_messages layout.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.core.PreferenceStorage
import com.cylara.news.news.topnews.InAppMessageAdapter
import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

data class InAppMessage(
    val messages: List<*>?,
    val preferenceStorage: PreferenceStorage,
    val messageListener: InAppMessageAdapter.InAppMessageListener
) : ListItemModel {
    override val viewType: Int
        get() = 10

    override val layoutRes: Int
        get() = R.layout.layout_inapp_messages

    companion object
}
