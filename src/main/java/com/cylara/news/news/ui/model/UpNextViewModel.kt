/*
 * Observable up next flags, with two derived checks choosing between content and loading.
 */
package com.cylara.news.news.ui.model

import androidx.databinding.BaseObservable
import com.cylara.news.ui.model.ListItemModel

class UpNextViewModel() : BaseObservable() {
    var currentItem: ListItemModel? = null

    var isLoading: Boolean = false
    var hasContent: Boolean = false
    var isEnabled: Boolean = false
    var hasStarted: Boolean = false
    var isPlaying: Boolean = false
    var isUpNext: Boolean = false

    fun shouldShowContent(): Boolean = isEnabled && hasContent && !isLoading
    /**
     * Both checks need isEnabled, and only one allows isLoading, so they are never true together.
     * Both are false when hasContent and isLoading are both set.
     */
    fun shouldShowLoading(): Boolean = isEnabled && isLoading && !hasContent
}
