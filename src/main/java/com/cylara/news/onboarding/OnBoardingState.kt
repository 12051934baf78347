package com.cylara.news.onboarding

import com.cylara.news.network.ApiResult

/**
 * What the onboarding alert list shows: the tag rows once loaded (a Success holding DataIndex rows).
 */
data class OnBoardingState(val apiResult: ApiResult<*>? = null)
