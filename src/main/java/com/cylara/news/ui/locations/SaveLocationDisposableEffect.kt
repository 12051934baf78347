/*
 * Disposal result that cancels the view model's clicked-location job and resets
 * viewLocationApiResult to Loading for the next observer.
 */
package com.cylara.news.ui.locations

import androidx.compose.runtime.DisposableEffectResult
import com.cylara.news.network.ApiResult
import com.cylara.news.viewmodel.LocationViewModel

class SaveLocationDisposableEffect(val viewModel: LocationViewModel) :
    DisposableEffectResult {

    override fun dispose() {
        viewModel.clickedLocationJob?.cancel()
        viewModel.viewLocationApiResult.value = ApiResult.Loading
    }
}
