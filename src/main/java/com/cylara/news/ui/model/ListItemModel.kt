/*
 * Contract for list entries: a layout resource and a view type number.
 */
package com.cylara.news.ui.model

interface ListItemModel {
    val layoutRes: Int
    val viewType: Int
}
