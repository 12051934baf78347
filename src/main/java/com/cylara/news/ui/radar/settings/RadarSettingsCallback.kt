/*
 * Acts as one Function1 whose behavior is chosen by kind, so a single class can back several
 * unrelated callbacks. Each branch casts first, second and the call argument to the types it
 * needs, so values that don't match their kind throw ClassCastException when invoked. Kind 0
 * stores a tab and logs it, and kind 1 logs and returns a disposable. Kinds 2 to 6 forward to
 * other functions and return their result. Any other kind, negative included, passes second to
 * removeCallbacks.
 */
package com.cylara.news.ui.radar.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.ui.weather.tenday.SelectedIndexDisposable
import com.cylara.news.viewmodel.ComposeWeatherViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import com.urbanairship.automation.limits.storage.FrequencyLimitDao_Impl
import com.urbanairship.cache.CacheDao
import com.urbanairship.cache.CacheDao_Impl
import com.urbanairship.cache.CacheEntity
import com.urbanairship.meteredusage.EventsDao_Impl
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.android.HandlerContext

/**
 * One-argument callback shared by several call sites; [kind] selects the action,
 * [first] and [second] hold the values it works on.
 */
class RadarSettingsCallback(
  val kind: Int,
  val first: Any?,
  val second: Any?
) : Function1<Any?, Any?> {

  /**
   * Casts to generic types check only the erased class at runtime. A MutableState holding some
   * other value type therefore passes here and fails only later, where the value is read.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        // The same tab is both stored in the state and logged by its trackingName, so the shown
        // tab and the tracked one always match.
        val tab = arg as MapSettingsTab
        (first as MutableState<MapSettingsTab>).value = tab
        (second as MapViewModel).trackAction(
          ActionModule.RADAR_SETTINGS_TAB,
          tab.trackingName,
          "weather",
          true
        )
        // The tab branch and the fallback branch return Unit; every other branch returns whatever
        // its callee produces.
        return Unit
      }
      1 -> {
        (first as ComposeWeatherViewModel).analyticsManager.onTenDayDetailsEntered()
        return SelectedIndexDisposable(second as MutableIntState)
      }
      2 -> {
        return FrequencyLimitDao_Impl.k(
          first as FrequencyLimitDao_Impl,
          second as List<Nothing>,
          arg as Continuation<Any?>
        )
      }
      3 -> {
        return FrequencyLimitDao_Impl.j(
          first as FrequencyLimitDao_Impl,
          second as ArrayList<Any?>,
          arg as Continuation<Any?>
        )
      }
      4 -> {
        return CacheDao.e(
          first as CacheDao_Impl,
          second as CacheEntity,
          arg as Continuation<Any?>
        )
      }
      5 -> {
        return EventsDao_Impl.e(
          first as EventsDao_Impl,
          second as List<Nothing>,
          arg as Continuation<Any?>
        )
      }
      6 -> {
        return BuildersKt.m(
          first as Int?,
          second as HttpRequestBuilder.() -> Unit,
          arg as HttpRequestBuilder
        )
      }
      else -> {
        (first as HandlerContext).b.removeCallbacks(second as Runnable)
        return Unit
      }
    }
  }
}
