/*
 * Data-binding observable that holds one LiveEvent.
 */
package com.cylara.news.ui.model

import androidx.databinding.BaseObservable
import com.cylara.news.network.model.LiveEvent

class LiveGamesViewModel(
    val liveEvent: LiveEvent
) : BaseObservable()
