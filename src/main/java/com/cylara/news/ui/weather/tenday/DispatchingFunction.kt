/*
 * Packs many one-argument callbacks into one function value: the constructor's kind picks a branch
 * in invoke, which casts the argument to the type that branch expects and then acts on it. Most
 * branches pass the cast value to a Ktor, OkHttp, Compose semantics or Compottie helper. The
 * others return a formatted string, set flags, or do nothing beyond the cast. No state is kept
 * between calls, so one instance can be invoked any number of times, but the argument must match
 * kind or the cast throws.
 */
package com.cylara.news.ui.weather.tenday

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.cylara.news.videoplayer.ads.deviceModel
import io.github.alexzhirkevich.compottie.DefaultHttpClientKt
import io.github.alexzhirkevich.compottie.DotLottieCompositionSpecKt
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.HttpCallValidatorKt
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpPlainTextKt
import io.ktor.client.plugins.HttpRedirectKt
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.UserAgentKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.http.URLBuilder
import kotlinx.serialization.json.JsonBuilder
import okhttp3.OkHttpClient
import tv.freewheel.ad.request.config.KeyValueConfiguration

// Single function object whose behaviour is selected by [kind]
class DispatchingFunction(
  val kind: Int
) : (Any?) -> Any? {
  /**
   * A negative kind or any kind above 28 falls to the else branch, which treats the argument as a
   * UserAgentConfig. A null argument fails every branch that casts to a non-null type.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    // Kinds 0, 5 and 7 only check the argument's type and return Unit.
    0 -> {
      val p1 = p1 as Int
      Unit
    }
    1 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      SemanticsPropertiesKt.i(p1)
      Unit
    }
    2 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      SemanticsPropertiesKt.i(p1)
      Unit
    }
    3 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      defaultCardHeight
      Unit
    }
    4 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      SemanticsPropertiesKt.i(p1)
      Unit
    }
    5 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      Unit
    }
    6 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      SemanticsPropertiesKt.i(p1)
      Unit
    }
    7 -> {
      val p1 = p1 as SemanticsPropertyReceiver
      Unit
    }
    8 -> {
      // This branch yields text instead of Unit; a configuration with key "a" and value "1" gives
      // "a = 1".
      val p1 = p1 as KeyValueConfiguration
      deviceModel
      "${p1.key} = ${p1.value}"
    }
    9 -> {
      val p1 = p1 as HttpClientConfig<*>
      DefaultHttpClientKt.a(p1)
      Unit
    }
    10 -> {
      val p1 = p1 as JsonBuilder
      val json = DotLottieCompositionSpecKt.a
      // The passed builder is changed in place, and the branch returns Unit.
      p1.d = true
      p1.c = true
      p1.j = true
      Unit
    }
    // From here on, each branch returns whatever its helper returns. Kinds 12 and 23 pass the
    // argument on without a cast.
    11 -> HttpClient.c(p1 as HttpClient)
    12 -> HttpClientConfig.f(p1)
    13 -> HttpClientConfig.a(p1 as HttpClientEngineConfig)
    14 -> HttpClientJvmKt.a(p1 as HttpClientConfig<*>)
    15 -> HttpClientKt.b(p1 as HttpClientConfig<*>)
    16 -> HttpClientEngineFactory.DefaultImpls.a(p1 as HttpClientEngineConfig)
    17 -> OkHttpConfig.c(p1 as OkHttpClient.Builder)
    18 -> OkHttpEngine.i(p1 as OkHttpClient)
    19 -> BodyProgressKt.a(p1 as ClientPluginBuilder<*>)
    20 -> DefaultRequest.DefaultRequestBuilder.a(p1 as URLBuilder)
    21 -> DoubleReceivePluginKt.a(p1 as ClientPluginBuilder<*>)
    22 -> HttpCallValidatorKt.a(p1 as ClientPluginBuilder<*>)
    23 -> HttpClientPlugin.DefaultImpls.a(p1)
    24 -> HttpPlainTextKt.a(p1 as ClientPluginBuilder<*>)
    25 -> HttpRedirectKt.a(p1 as ClientPluginBuilder<*>)
    26 -> HttpRequestLifecycleKt.c(p1 as ClientPluginBuilder<*>)
    27 -> HttpRequestRetryKt.a(p1 as ClientPluginBuilder<*>)
    28 -> HttpTimeoutKt.a(p1 as ClientPluginBuilder<*>)
    else -> UserAgentKt.a(p1 as UserAgentConfig)
  }
}
