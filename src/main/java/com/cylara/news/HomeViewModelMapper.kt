/*
 * Maps values for HomeViewModel, with templateType choosing between two mappings.
 * TEMPLATE_DEEP_LINK_MAPPING posts the BranchParams, which may be null, to the view model's
 * branchParams and returns Unit. Any other templateType turns a breaking news ApiResult into an
 * ApiResult of TabState, and passes Loading and Error through unchanged.
 */
package com.cylara.news

import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.ui.model.BranchParams
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.ui.state.TabState
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Class used to group all the template functions to be used in [HomeViewModel]
 */
class HomeViewModelMapper(private val viewModel: HomeViewModel, private val templateType: Int) :
    Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        when (templateType) {
            TEMPLATE_DEEP_LINK_MAPPING -> {
                val branchParams = data as BranchParams?
                viewModel.branchParams.postValue(branchParams)
                return Unit
            }
            else -> {
                val result = data as ApiResult<*>
                val configUtils = viewModel.configUtils
                val appContext = viewModel.applicationContext
                when (result) {
                    is ApiResult.Loading, is ApiResult.Error -> return result
                    is ApiResult.Success -> {
                        val hasWatchTab = configUtils.getNavigationItems()
                            ?.firstOrNull { it.uri?.contains("://tab/watch") == true } != null
                        // The Success payload must be a non-null list, or the non-null assertion
                        // throws.
                        val items = result.data!! as List<ListItemModel>
                        val hasBroadcast =
                            items.firstOrNull { it is Article && it.type == "BROADCAST" } != null
                        val hasWatchArticle = items.firstOrNull {
                            // The watch article is matched by its exact url, which is the
                            // market_scheme string followed by ://tab/watch.
                            it is Article && it.url == appContext.getString(R.string.market_scheme) + "://tab/watch"
                        } != null
                        // The two flags are never both true. With a broadcast article present,
                        // showAll is set when both the watch tab and the watch article exist, and
                        // showBroadcast is set otherwise; for example, a watch tab with no watch
                        // article gives showBroadcast true.
                        val showAll = hasBroadcast && hasWatchTab && hasWatchArticle
                        val showBroadcast = hasBroadcast && (hasWatchTab && !hasWatchArticle || !hasWatchTab)
                        return ApiResult.Success(TabState(showBroadcast, showAll))
                    }
                }
            }
        }
    }

    companion object {
        const val TEMPLATE_DEEP_LINK_MAPPING = 0
        const val TEMPLATE_BREAKING_NEWS_TABS_MAPPING = 1
    }
}
