/*
 * Packs several one-argument Compose callbacks into one function type chosen by kind, with first
 * and second holding what each branch casts them to and p the argument Compose passes in. The
 * branches fill lazy lists, capture layout bounds, set a content description, handle an activity
 * result, switch the radar time frame, or start a lifecycle effect. Only the last branch returns
 * something other than Unit: the result a DisposableEffect block must give back.
 */
package com.cylara.news.ui.forecast

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.Lifecycle
import com.cylara.news.model.GalleryUiModel
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import kotlin.jvm.internal.Ref

class ForecastMapCallback(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when(kind) {
            0 -> {
                val scope = p as LazyListScope
                val gallery = first as GalleryUiModel
                val galleryItems = gallery.galleryItems
                // A null or empty gallery adds no rows, and second is only cast when there are
                // items.
                if (galleryItems != null && !galleryItems.isEmpty()) {
                    val context = second as Context
                    scope.items(galleryItems.size) { index ->
                        MapGalleryItem(galleryItems[index], context, gallery)
                    }
                }
            }
            1 -> {
                // The top and bottom of the node's bounds in root coordinates are written into the
                // two refs, which carry the values out of this callback.
                val coordinates = p as LayoutCoordinates
                (first as Ref.FloatRef).element = coordinates.boundsInRoot().top
                (second as Ref.FloatRef).element = coordinates.boundsInRoot().bottom
            }
            2 -> {
                val semantics = (p as SemanticsPropertyReceiver)
                val author = first as Author
                // A missing name or title becomes an empty string, and the parts are joined with
                // no separator; for example, name "A", no title and second "B" give "AB".
                semantics.contentDescription =
                    "${author.name ?: ""}${author.title ?: ""}${second as String}"
            }
            4 -> {
                val result = p as ActivityResult
                // Any other result code, a cancel included, clears the flag in second instead of
                // fetching a location.
                if (result.resultCode == Activity.RESULT_OK) {
                    val locationViewModel = first as LocationViewModel
                    locationViewModel.fetchCurrentLocation()
                } else {
                    (second as MutableState<Boolean>).value = false
                }
            }
            3 -> {
                val scope = p as LazyListScope
                // members must be non-null here; each member becomes one row that gets the click
                // callback from second.
                val list = (first as MeetTheTeam).members!!
                val onAuthorClick = second as (Author) -> Unit
                scope.items(list) { author ->
                    MeetTheTeamItem(author, onAuthorClick)
                }
            }
            5 -> {
                val forecastParams = p as TimeFrame
                (first as MutableState<TimeFrame>).value = forecastParams
                val wsiMap = (second as State<WSIMapView?>)
                wsiMap.value?.wsiMap?.setActiveRasterLayerTimeDisplayMode(
                    when (forecastParams) {
                        TimeFrame.PAST -> WSIMapRasterLayerTimeDisplayMode.PAST
                        TimeFrame.FUTURE -> WSIMapRasterLayerTimeDisplayMode.FUTURE
                        TimeFrame.BOTH -> WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
                    },
                )
                val mapView = wsiMap.value
                mapView?.wsiMap?.setActiveRasterLayerTilesTime(
                    System.currentTimeMillis(),
                    WSIMapSelectMode.FLOOR,
                )
                mapView?.wsiMap?.setActiveRasterLayerTilesFrame(-1)
            }
            else -> {
                // The observer added here stays registered until Compose disposes the effect and
                // calls dispose on the returned result.
                p as DisposableEffectScope
                val lifecycle = first as Lifecycle
                val manager = second as WsiMapLifeCycleManager
                lifecycle.addObserver(manager)
                return WsiMapDisposableEffect(lifecycle, manager)
            }
        }
        return Unit
    }
}
