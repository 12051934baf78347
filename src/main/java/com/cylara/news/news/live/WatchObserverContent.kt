/*
 * Wraps WatchObserverBody in the app's theme, with the first flag true and the second taken from
 * MarketUtils.isRsnMarket, and passes every argument through unchanged.
 */
package com.cylara.news.news.live

import androidx.compose.runtime.Composable
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.compose.theme.NBCULTheme
import com.cylara.news.utils.MarketUtils
import java.util.ArrayList

class WatchObserverContent(
    private val fragment: WatchFragment,
    private val leadItem: NewsFeedItem?,
    private val feedItems: List<NewsFeedItem?>,
    private val availableOnItem: NewsFeedItem?,
    private val watchResult: ApiResult<*>?
) {
    @Composable
    fun Content() {
        NBCULTheme(true, MarketUtils.isRsnMarket()) {
            WatchObserverBody(fragment, leadItem, feedItems, availableOnItem, watchResult).Content()
        }
    }
}
