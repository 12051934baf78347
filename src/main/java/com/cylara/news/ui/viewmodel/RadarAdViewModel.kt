/*
 * Holds an ad-visibility flag that starts false and switches to true five seconds after
 * dismissAdAfterDelay is called.
 */
package com.cylara.news.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class RadarAdViewModel @Inject constructor() : ViewModel() {
    private val adVisibleState = MutableLiveData(false)
    val adVisible: LiveData<Boolean> = adVisibleState

    fun dismissAdAfterDelay() {
        // The delay runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        // postValue is needed because the coroutine runs off the main thread, and each call starts
        // its own timer.
        viewModelScope.launch(Dispatchers.IO) {
            delay(5000)
            adVisibleState.postValue(true)
        }
    }

    companion object
}
