/*
 * Web content entry with an id, title, url and inline HTML, shown with the web-view layout as view
 * type 5.
 */
package com.cylara.news.ui.model

import com.veldato.nbcots.nbcphiladelphia.android.R

data class CustomHtml(
    val id: Int,
    val title: String,
    val url: String,
    val htmlContent: String
) : ListItemModel {
    override val layoutRes = R.layout.layout_webview
    override val viewType: Int = 5
}
