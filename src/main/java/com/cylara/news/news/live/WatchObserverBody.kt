/*
 * Lays out the scrolling body of the watch page from an already-loaded watch result. The top
 * section follows the live schedule state: a non-empty success shows the guide and keeps its first
 * item, and any other state shows the logo. If the lead item is a Video, the body stores the
 * video, guide item and page URL on watchViewModel, so WatchFragment's player-state collector can
 * rebuild the overlay later. It then calls showLeadVideoOverlay, followed by the stream
 * description and the availability section. Everything runs in the fragment's scope through
 * with(fragment).
 */
package com.cylara.news.news.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylara.news.model.room.DefaultFastGuideItemModel
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.ApiResult
import com.cylara.news.network.dataOrNull
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.Text
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.WatchData
import com.cylara.news.ui.compose.showFastAvailable
import com.cylara.news.ui.compose.FastGuideView
import com.cylara.news.ui.compose.StreamDescriptionView
import java.util.ArrayList

class WatchObserverBody(
    private val fragment: WatchFragment,
    private val leadItem: NewsFeedItem?,
    private val feedItems: List<NewsFeedItem?>,
    private val availableOnItem: NewsFeedItem?,
    private val watchResult: ApiResult<*>?
) {
    @Composable
    fun Content() {
        with(fragment) {
            val topPadding = 30.dp
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Loading initial value makes the first composition take the logo branch until
                // the schedule arrives.
                val liveState by liveViewModel
                    .liveState
                    .collectAsStateWithLifecycle(ApiResult.Loading)

                // This is recomputed on every composition. It stays null for loading, error or an
                // empty list.
                var fastGuideItem: DefaultFastGuideItemModel? = null

                when (liveState) {
                    is ApiResult.Success -> {
                        val models = liveState.dataOrNull() as List<FastGuideItemModel>
                        if (models.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(2.dp))
                            FastGuideView(models)
                            if (playerFragment != null) {
                                // Keyed on models, so the two tracking calls run once per distinct
                                // list, not on every recomposition, and only while a player
                                // exists.
                                LaunchedEffect(models) {
                                    analyticsManager.trackBack()
                                    analyticsManager.trackFastGuide(models[0])
                                }
                            }
                            Spacer(modifier = Modifier.height(topPadding))
                            // The first item is kept only if it is a DefaultFastGuideItemModel;
                            // any other model type leaves it null.
                            fastGuideItem = (liveState.dataOrNull() as List<FastGuideItemModel>?)
                                ?.first() as? DefaultFastGuideItemModel
                        } else {
                            fastGuideItem = null
                        }
                    }
                    else -> {
                        Spacer(modifier = Modifier.height(2.dp))
                        renderLogo()
                        Spacer(modifier = Modifier.height(topPadding))
                    }
                }

                // This runs on each recomposition. When the guide arrives after Loading, the
                // overlay is set up again, this time with the non-null guide item.
                if (leadItem is Video) {
                    watchViewModel.video = leadItem
                    watchViewModel.fastGuideItem = fastGuideItem
                    // The page id is the meta url of the watch data, read from the success result.
                    watchViewModel.pageId = (watchResult as ApiResult.Success<WatchData>).data?.getData()?.meta?.url
                    WatchFragment.showLeadVideoOverlay(
                        that = this@WatchObserverBody.fragment,
                        video = leadItem,
                        fastGuideItem = fastGuideItem,
                        pageId = watchViewModel.pageId
                    )
                }

                StreamDescriptionView(
                    header = feedItems.find { it?.kind === Kind.HEADER } as? Header,
                    text = feedItems.find { it?.kind === Kind.TEXT } as? Text
                )

                (availableOnItem as? FastAvailableOn)?.let {
                    // The availability section is shown only for a FastAvailableOn item, together
                    // with the fragment's device-support result.
                    showFastAvailable(it, this@WatchObserverBody.fragment.isDeviceSupported())
                }
            }
        }
    }
}
