/*
 * Runs one of many small actions chosen by an integer selector, passing in a receiver and an
 * argument whose types depend on that selector. Each branch casts both values to the types it
 * needs, so pairing a selector with other types ends in a ClassCastException when invoked.
 * Branches 1 to 10 perform a side effect and return Unit, while the other branches return what
 * they build, such as a decoration, a serial descriptor or a name-to-index map. The selector is a
 * private val set at construction, so one instance always runs the same branch.
 */
package com.cylara.news.news.ui.atoms

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

import com.cylara.news.MapType
import com.cylara.news.Overlay
import com.cylara.news.model.room.Location
import com.cylara.news.ui.forecast.hourly.HourlyGraphType
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.radar.TimeFrame
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.weather.navigation.MapSettingsTab
import com.cylara.news.widget.DividerItemDecoration

import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

import java.util.LinkedHashMap

import kotlin.collections.CollectionsKt
import kotlin.collections.MapsKt
import kotlin.coroutines.CoroutineContext

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ActionThunk(private val selector : Int, private val receiver : Any?, private val argument : Any?) : () -> Any? {
    override fun invoke() : Any? {
        return when(selector) {
            0 -> {
                // Pairs the context with the accordion's current orientation, as
                // UpNextAccordionView does for its own divider.
                return DividerItemDecoration(
                    receiver as Context,
                    (argument as UpNextAccordionView).orientation
                )
            }
            1 -> {
                (receiver as (HourlyGraphType) -> Any?).invoke(argument as HourlyGraphType)
                Unit
            }
            2 -> {
                // Opens the system settings page of this app
                (argument as MutableState<Boolean>).value = false
                val context = receiver as Context
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI names this app's own package, which is how the details settings
                // action knows whose page to open.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                Unit
            }
            3 -> {
                // Nothing happens while the state is false.
                if ((receiver as MutableState<Boolean>).value) {
                    (argument as FocusRequester).b()
                }
                Unit
            }
            4 -> {
                (receiver as LocationViewModel).selectLocation(argument as Location)
                Unit
            }
            5 -> {
                (receiver as ((Location, Boolean) -> Any?)?)?.invoke(argument as Location, false)
                Unit
            }
            6 -> {
                (receiver as (RadarChipInfo) -> Any?).invoke(argument as RadarChipInfo)
                Unit
            }
            7 -> {
                (receiver as (TimeFrame) -> Any?).invoke(argument as TimeFrame)
                Unit
            }
            8 -> {
                (receiver as (MapSettingsTab) -> Any?).invoke(argument as MapSettingsTab)
                Unit
            }
            9 -> {
                (receiver as (MapType) -> Any?).invoke(argument as MapType)
                Unit
            }
            10 -> {
                (receiver as ((Any?) -> Any?)?)?.invoke((argument as Overlay).value)
                Unit
            }
            11 -> OkHttpEngineKt.a(receiver as CoroutineContext, argument as OutgoingContent)
            12 -> Url.g(receiver as List<*>, argument as Url)
            13 -> WebSocketExtensionsConfig.b(receiver as WebSocketExtensionFactory<*, *>, argument as Function1<*, *>)
            14 -> (receiver as Regex).a(argument as CharSequence)
            // Builds a sealed polymorphic descriptor named by the receiver string, with an empty
            // array of type parameters.
            15 -> buildSerialDescriptor(
                receiver as String,
                PolymorphicKind.SEALED,
                *arrayOf<SerialDescriptor>(),
                builder = kotlinx.serialization.a_2(argument as SealedClassSerializer<*>, 0)
            )
            16 -> {
                val serializer = receiver as EnumSerializer<*>
                // A non-null descriptor already held by the serializer is returned as it is;
                // otherwise a new one is built with the argument as serial name and sized to the
                // number of values.
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
                if (descriptor == null) {
                    val values = serializer.a
                    descriptor = EnumDescriptor(argument as String, values.size)
                    for (value in values) {
                        // Each value adds one element under its name, marked not optional, in list
                        // order.
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
            else -> {
                // Maps every name listed in an element's JsonNames annotation to that element's
                // index, and the LinkedHashMap keeps the names in the order found.
                val map = LinkedHashMap<Any?, Any?>()
                val json = argument as Json
                val descriptor = receiver as SerialDescriptor
                JsonNamesMapKt.e(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val annotations: Iterable<Any?> = descriptor.getElementAnnotations(index)
                    val list = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            list.add(annotation)
                        }
                    }
                    // Only one annotation per element is taken from the filtered list, and when it
                    // is null the element adds no names.
                    val names = CollectionsKt.l0(list) as JsonNames?
                    if (names != null) {
                        for (name in names.names) {
                            // A name listed by two elements ends up with the later index, because
                            // each put replaces the earlier value.
                            map[name] = index
                        }
                    }
                }
                // Returns the shared empty map when nothing was added.
                if (map.isEmpty()) MapsKt.d() else map
            }
        }
    }
}
