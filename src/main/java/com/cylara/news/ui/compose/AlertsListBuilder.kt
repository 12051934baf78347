/*
 * Fills a lazy list with alert rows from a successful API result, one row per element, each given
 * the whole list, the placeholder flag and the onboarding view model.
 */
package com.cylara.news.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.cylara.news.network.ApiResult
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.onboarding.OnBoardingStateViewModel

class AlertsListBuilder(
	val apiResult: ApiResult<*>,
	val showPlaceholder: Boolean,
	val viewModel: OnBoardingStateViewModel
):Function1<LazyListScope, Unit> {
	/**
	 * Expects a Success result; when its data is null, no rows are added.
	 */
	override fun invoke(
		lazyScope: LazyListScope
	) {
		(apiResult as ApiResult.Success<List<*>>).data?.let { alerts ->
			with(lazyScope) {
				val size = alerts.size
				// Each row gets the same list plus its own index, so three alerts make rows 0, 1
				// and 2.
				items(size) { index ->
					AlertListItem(
						alerts as List<DataIndex>,
						showPlaceholder,
						viewModel
					).invoke(this, index)
				}
			}
		}
	}
}
