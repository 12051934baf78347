/*
 * Exposes the guide items from the injected WatchScheduleDaemon as StateFlow state that a UI can
 * read, together with the daemon itself.
 */
package com.cylara.news.news.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@HiltViewModel
class LiveViewModel @Inject constructor(
    fastLiveDaemon: WatchScheduleDaemon
) : ViewModel() {

    val daemon = fastLiveDaemon

    /**
     * Lazily starts collecting on the first subscriber and keeps going until viewModelScope is
     * cancelled, and the state reads Loading until the daemon's flow emits.
     */
    val liveState = fastLiveDaemon.fastGuideItems
        .stateIn(viewModelScope, SharingStarted.Lazily, ApiResult.Loading)
}
