/*
 * Implements one `(Any?) -> Any?` function value whose behaviour is picked by `kind` from branches
 * 0 to 28, plus a fallback for any other value. `target` is the object captured when the instance
 * is built and `o` is the argument of each call; both are cast to the types that branch expects,
 * and a mismatch throws `ClassCastException`. Side-effect branches (navigation, window insets,
 * drag start, view-model updates, descriptor building) return `Unit`. The other branches return a
 * computed value: a comparison int, a formatted string, a keep/drop Boolean or a delegated library
 * result. The secondary constructor wraps a no-argument function so that calls ignore `o`.
 */
package com.cylara.news.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cylara.news.NbcFragment
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.splash.SplashFragment
import com.cylara.news.ui.ComposeDialogFragment
import com.cylara.news.ui.compose.reorder.DragDropListState
import com.cylara.news.ui.compose.reorder.DraggableItem
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.weather.tenday.TenDayDetailsVM
import com.cylara.news.ui.weather.tenday.TenDayVM
import com.cylara.news.utils.MarketUtils
import com.cylara.news.weather.HourlyViewModel
import com.cylara.news.wsimap.WsiMapLifeCycleManager
import io.github.alexzhirkevich.compottie.internal.AnimationState
import io.github.alexzhirkevich.compottie.internal.shapes.RepeaterShape
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.CodecsKt
import io.ktor.websocket.PingPongKt
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.JobImpl
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import okhttp3.ResponseBody

/**
 * Single-argument callback shared by several call sites; [kind] selects the behaviour
 * and [target] holds the captured object it works on.
 */
class SettingsDispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Kind 23 calls the wrapped function with no arguments, so whatever value is passed to
     * `invoke` is ignored.
     */
    constructor(function: () -> Any?) : this(function, 23)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Back press on the settings screen navigates up
                NavigationUI.b((target as SettingsFragment).findNavController())
                Unit
            }
            1 -> {
                // Behaves the same as kind 0, for the weather alert settings fragment.
                NavigationUI.b((target as WeatherAlertSettingsFragment).findNavController())
                Unit
            }
            2 -> {
                // `o` is the destination id, which is passed on with the splash fragment's own nav
                // controller.
                val destination = o as Int
                val fragment = target as SplashFragment
                val controller = fragment.findNavController()
                NbcFragment.navigateTo(fragment, controller, destination)
                Unit
            }
            3 -> {
                val isLight = o as Boolean
                // On tablets this branch changes nothing; on phones it also does nothing when the
                // dialog or its window is null.
                if (!MarketUtils.isTablet()) {
                    val dialog = (target as ComposeDialogFragment).dialog
                    if (dialog != null) {
                        val window = dialog.window
                        if (window != null) {
                            val controller = WindowInsetsControllerCompat(window, window.decorView)
                            // Both controller calls receive the same `isLight` flag.
                            controller.c(isLight)
                            controller.b(isLight)
                        }
                    }
                }
                Unit
            }
            4 -> {
                val position = o as Offset
                val state = target as DragDropListState
                // Find the visible item under the touch position
                val item = state.lazyListState.layoutInfo.visibleItemsInfo.firstOrNull {
                    val start = it.offset
                    // Both ends are inclusive: an item at offset 100 with size 50 covers y values
                    // 100 to 150. A touch at y 150 therefore matches both it and the next item,
                    // and `firstOrNull` picks the earlier one. A y of 149.9 is truncated to 149.
                    val end = it.size + it.offset
                    val y = position.y.toInt()
                    start <= y && y <= end
                }
                // Only items whose content type is `DraggableItem` start a drag; in every other
                // case the drag state is left as it was.
                if (item != null && item.contentType is DraggableItem) {
                    state.draggedItemIndex.value = item.index
                    state.draggedItem.value = item
                }
                Unit
            }
            5 -> {
                val graphType = o as HourlyGraphType
                val model = target as HourlyViewModel
                // The selection is updated in memory, stored by enum name, and then tracked under
                // the hourly details module with the type's tracking name.
                model.selectedGraphType.value = graphType
                model.preferenceStorage.setHourlyGraphType(graphType.name)
                val module = ActionModule.HOURLY_WEATHER_DETAILS
                val value = graphType.trackingName.value
                model.analyticsManager.trackAction(module, value)
                Unit
            }
            6 -> {
                (target as WsiMapLifeCycleManager).onMapViewReady()
                Unit
            }
            7 -> {
                val granted = o as Boolean
                val state = target as GpsPermissionState?
                if (granted) {
                    state?.onPermissionResult?.invoke(true)
                } else {
                    state?.onPermissionResult?.invoke(false)
                }
                Unit
            }
            8 -> {
                (target as SoftwareKeyboardController?)?.hide()
                Unit
            }
            9 -> {
                val coordinates = o as LayoutCoordinates
                // The width is divided by 1.5 and truncated: 300 px gives 200, and 301 px also
                // gives 200 because 200.67 is truncated.
                val width = (coordinates.size.width / 1.5f).toInt()
                (target as MutableIntState).intValue = width
                Unit
            }
            10 -> {
                val receiver = o as SemanticsPropertyReceiver
                // The accessibility description is copied from the ten-day details view model each
                // time semantics are built.
                receiver.contentDescription = (target as TenDayDetailsVM).contentDescription
                Unit
            }
            11 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = (target as TenDayVM).contentDescription
                Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val range = o as ClosedFloatingPointRange<Float>
                val state = target as AnimationState
                // 1 below the range, -1 above it, 0 inside
                if (state.d < range.start) {
                    1
                } else if (state.d > range.endInclusive) {
                    -1
                } else {
                    0
                }
            }
            13 -> {
                (target as RepeaterShape).f
            }
            // Kinds 14 to 19 each forward to one library function, passing `target` first and `o`
            // second, and return that function's result.
            14 -> HttpClient.a(target as HttpClient, o as Throwable)
            15 -> HttpClientConfig.b(target as HttpClientPlugin<*, *>, o as HttpClient)
            16 -> HttpClientKt.a(target as HttpClientEngine, o as Throwable)
            17 -> OkHttpEngine.h(target as ResponseBody, o as Throwable)
            18 -> {
                val byteValue = o as Byte
                CodecsKt.d(target as StringBuilder, byteValue)
            }
            19 -> PingPongKt.a(target as JobImpl, o as Throwable)
            // Printing an element that is the collection itself as a placeholder stops `toString`
            // from recursing forever.
            20 -> if (o === (target as AbstractCollection<*>)) "(this Collection)" else o.toString()
            21 -> {
                val entry = o as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // An entry with key "a" and value 1 gives "a=1"; when the map is its own value,
                // the result is "a=(this Map)" rather than infinite recursion.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            22 -> {
                val projection = o as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection, which is printed as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // A `TypeReference` is formatted with `f(true)`, and any other type uses its
                    // `toString`. Variance `IN` on a type printed as T then gives "in T".
                    val typeName = (type as? TypeReference)?.f(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                    }
                }
            }
            23 -> {
                (target as () -> Any?).invoke()
            }
            24 -> {
                // Drops only the first null element
                val ref = target as Ref.BooleanRef
                // The flag lives in the shared `BooleanRef`, so it persists across calls. For
                // [null, 1, null] the results are false, true, true, and reusing the same ref for
                // a later pass drops no null.
                var keep = true
                if (!ref.element && o == null) {
                    ref.element = true
                    keep = false
                }
                keep
            }
            25 -> {
                val builder = o as ClassSerialDescriptorBuilder
                // The order of the `element` calls sets the indices: "type" is element 0 and
                // "value" is element 1.
                builder.element("type", StringSerializer.descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.i() + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                // Only the annotations are taken from the polymorphic serializer; the element
                // descriptors above come from the string serializer and the built contextual
                // descriptor.
                builder.annotations = serializer.b
                Unit
            }
            26 -> {
                val index = o as Int
                val descriptor = target as SerialDescriptorImpl
                // Produces "name: serialName" for one element; an index outside the arrays throws.
                descriptor.f[index] + ": " + descriptor.g[index].serialName
            }
            27 -> {
                val builder = o as ClassSerialDescriptorBuilder
                // No elements are added, only the annotations of the object serializer.
                builder.annotations = (target as ObjectSerializer<*>).a
                Unit
            }
            28 -> {
                val index = o as Int
                val descriptor = target as PluginGeneratedSerialDescriptor
                // Same format as kind 26, but the element's descriptor is fetched through
                // `getElementDescriptor` rather than read from an array.
                descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
            else -> {
                // This fallback runs for any `kind` outside 0 to 28. It adds "first", "second" and
                // "third" as elements 0, 1 and 2.
                val builder = o as ClassSerialDescriptorBuilder
                val serializer = target as TripleSerializer<*, *, *>
                builder.element("first", serializer.a.descriptor)
                builder.element("second", serializer.b.descriptor)
                builder.element("third", serializer.c.descriptor)
                Unit
            }
        }
    }
}
