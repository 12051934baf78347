/*
 * List item holding an alert header title, at view type 2 with the alert_card_header layout.
 */
package com.cylara.news.news.ui.model

import com.cylara.news.ui.model.ListItemModel
import com.veldato.nbcots.nbcphiladelphia.android.R

data class AlertHeader(
    val title: String,
) : ListItemModel {
    override val viewType: Int
        get() = 2

    override val layoutRes: Int
        get() = R.layout.alert_card_header
}
