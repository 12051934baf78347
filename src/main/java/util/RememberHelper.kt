/*
 * Groups independent static helpers, each of which folds a short, fixed call sequence into one
 * call. They cover string building, protobuf-style size sums, composer steps, reading binders from
 * parcels, registering Koin factories, single SharedPreferences writes and formatted logging. The
 * object holds no state of its own, so the helpers can be called in any order.
 */
package util

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzayc
import com.google.android.gms.internal.ads.zzdo
import com.google.android.gms.internal.ads.zzgww
import com.google.android.gms.internal.measurement.zzjn
import com.google.android.gms.measurement.internal.zzou
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import java.lang.annotation.Annotation
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.ClassReference
import org.json.JSONException
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object RememberHelper {
    @JvmStatic
    fun appendAll(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    @JvmStatic
    fun addAll(set: HashSet<String>, a: String, b: String, c: String, d: String) {
        set.add(a)
        set.add(b)
        set.add(c)
        set.add(d)
    }

    @JvmStatic
    fun computeUInt32Size(field: Int, base: Int, value: Int): Int {
        return zzjn.n(field) + base + value
    }

    @JvmStatic
    fun computeTaggedSize(field: Int, base: Int, value: Int): Int {
        return zzgww.c(field) + base + value
    }

    @JvmStatic
    fun sumUInt32Sizes(field1: Int, base: Int, field2: Int, field3: Int): Int {
        // Only field1 is sized as a varint; field2 and field3 are added as they are. For example,
        // 300 takes 2 bytes, so (300, 1, 3, 4) gives 10.
        return CodedOutputStream.computeUInt32SizeNoTag(field1) + base + field2 + field3
    }

    @JvmStatic
    fun scaledMax(numerator: Int, denominator: Int, default: Int, base: Int, floor: Int): Int =
        Math.max(numerator * denominator / default + base, floor)

    @JvmStatic
    fun createViewModel(
        viewModelClass: ClassReference,
        viewModelStoreOwner: ViewModelStoreOwner,
        factory: InitializerViewModelFactory,
        extras: CreationExtras,
        composer: Composer
    ): ViewModel {
        val viewModel: ViewModel = ViewModelKt.c(
            viewModelClass,
            viewModelStoreOwner,
            factory,
            extras,
            composer
        )
        composer.J()
        composer.F()
        return viewModel
    }

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
        // The binder is read before the parcel is recycled, and the caller must not use the parcel
        // afterwards.
        val result = IObjectWrapper.Stub.D(parcel.readStrongBinder())
        parcel.recycle()
        return result
    }

    @JvmStatic
    fun readWrapperAndFinish(source: Parcel, destination: Parcel): IObjectWrapper {
        // Unlike readObjectWrapper, this leaves source unrecycled and hands destination to zzayc.b
        // after the read.
        val wrapper = IObjectWrapper.Stub.D(source.readStrongBinder())
        zzayc.b(destination)
        return wrapper
    }

    @JvmStatic
    fun withAnnotation(protobuf: AtProtobuf, builder: FieldDescriptor.Builder): FieldDescriptor {
        val annotation: Annotation = protobuf.a()
        if (builder.b == null) {
            builder.b = HashMap()
        }
        // The map is keyed by annotation type, so a second annotation of the same type replaces
        // the first.
        builder.b[annotation.annotationType()] = annotation
        // The descriptor gets an unmodifiable copy of the map, so later changes to builder.b do
        // not reach it.
        return FieldDescriptor(
            builder.a,
            if (builder.b == null) Collections.emptyMap() else Collections.unmodifiableMap(
                HashMap(
                    builder.b
                )
            )
        )
    }

    @JvmStatic
    fun composeValueAt(composer: Composer, key: Int): Any? {
        composer.F()
        composer.L(key)
        return composer.w()
    }

    /**
     * Works like composeValueAt, except that it passes value to T instead of calling F before L
     * and w.
     */
    @JvmStatic
    fun composeBoolValueAt(composer: ComposerImpl, value: Boolean, key: Int): Any? {
        composer.T(value)
        composer.L(key)
        return composer.w()
    }

    @JvmStatic
    fun buildStringWithCapacity(a: Int, b: String, c: String): String {
        // StringBuilder(Int) treats a only as the starting capacity, so the result is b alone; a
        // negative a throws NegativeArraySizeException.
        return StringBuilder(a).append(b).toString()
    }

    /**
     * Here StringBuilder receives a String, so a becomes the leading text rather than a capacity.
     */
    @JvmStatic
    fun concat2(a: String, b: String): String = StringBuilder(a).append(b).toString()

    @JvmStatic
    fun concat3(a: String, b: String, c: String): String =
        StringBuilder(a).append(b).append(c).toString()

    @JvmStatic
    fun concat5(a: String, b: String, c: String, d: String, e: String): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    /**
     * Copies the builder's current contents and leaves the builder itself unchanged.
     */
    @JvmStatic
    fun concatWithBuilder(a: String, builder: StringBuilder): String =
        StringBuilder(a).append(builder).toString()

    @JvmStatic
    fun appendTwoAndGet(builder: StringBuilder, a: String, b: String): String {
        // Mutates the caller's builder and returns everything in it: a builder holding "x", with a
        // = "y" and b = "z", returns "xyz" and keeps "xyz".
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic
    fun registerFactoryDefinition(definition: BeanDefinition<Any>, module: Module): FactoryInstanceFactory<Any> {
        // Adds the new factory to the module through a and returns that same factory; a Koin
        // factory definition produces a new instance for each request.
        return FactoryInstanceFactory<Any>(definition).also { factory ->
            module.a(factory)
        }
    }

    @JvmStatic
    fun registerSingleDefinition(definition: BeanDefinition<Any>, module: Module): SingleInstanceFactory<Any> {
        // Same as registerFactoryDefinition, but a single definition shares one instance.
        return SingleInstanceFactory<Any>(definition).also { factory ->
            module.a(factory)
        }
    }

    @JvmStatic
    fun logWithPrefix(value: Int, prefix: String, logTag: String) {
        // The message is the prefix followed by the value in decimal, so "count=" and 3 give
        // "count=3".
        zzdo.f(logTag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun putIntPref(prefs: SharedPreferences, key: String, value: Int) {
        // Each call opens its own editor, and apply() updates memory at once while writing to disk
        // in the background.
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putStringPref(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun feedBooleans(composer: ComposerImpl, b1: Boolean, b2: Boolean, b3: Boolean) {
        // The three values go to T in the order b1, b2, b3.
        composer.T(b1); composer.T(b2); composer.T(b3)
    }

    @JvmStatic
    fun resetMeasurementSession(service: zzou) {
        service.zzl().e()
        service.f0()
    }

    @JvmStatic
    fun applyTimerAndFinish(duration: Timer, timer: NetworkRequestMetricBuilder, b: NetworkRequestMetricBuilder) {
        // The value from duration.a() goes to timer through j before b is passed to
        // NetworkRequestMetricBuilderUtil.c.
        timer.j(duration.a())
        NetworkRequestMetricBuilderUtil.c(b)
    }

    @JvmStatic
    fun putCurrentTime(key: String, output: Bundle) {
        // putLong replaces any value already stored under key.
        output.putLong(key, zzv.zzC().a())
    }

    @JvmStatic
    fun logConcat(suffix: String, prefix: String, logTag: String) {
        // The message places prefix first, even though it is the second argument: suffix "b" with
        // prefix "a" logs "ab".
        zzdo.f(logTag, prefix + suffix)
    }

    @JvmStatic
    fun logJsonError(value: String, e: JSONException, level: Int, tag: String) {
        // Appending e uses its toString, which gives the exception class name and its message.
        OTLogger.a(level, tag, StringBuilder(value).append(e).toString())
    }
}
