package com.cylara.news.gallery

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the gallery and its pages: true while a photo is zoomed, so the pager stops taking
 * swipes.
 */
class GalleryViewModel : ViewModel() {
    private val mutableUserInputState = MutableStateFlow(false)
    /**
     * A read-only view that starts unzoomed; only setZoomState writes it.
     */
    val userInputState: StateFlow<Boolean> = mutableUserInputState

    fun setZoomState(isZoomed: Boolean) {
        mutableUserInputState.value = isZoomed
    }
}
