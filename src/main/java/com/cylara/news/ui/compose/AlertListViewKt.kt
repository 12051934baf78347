/*
 * Shows the alert list only once the onboarding state holds a successful API result. A null result
 * or any other ApiResult renders nothing.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylara.news.network.ApiResult
import com.cylara.news.onboarding.OnBoardingState
import com.cylara.news.onboarding.OnBoardingStateViewModel

@Composable
fun AlertsListView(
    state: State<OnBoardingState>,
    model: OnBoardingStateViewModel,
    compact: Boolean = false,
) {
    state.value.apiResult?.let { apiResult ->
        if (apiResult is ApiResult.Success) {
            // The item content comes from AlertsListBuilder, which is given the result, the
            // compact flag and the view model.
            LazyColumn(
                content = AlertsListBuilder(apiResult, compact, model)
            )
        }
    }
}
