/*
 * Collects small static helpers for string and StringBuilder concatenation, Ktor request builder
 * setup, view model factory creation, Compose replace-group bookkeeping, view inflation, a
 * serializer call and map filling. The helpers share no state and each works only on its
 * arguments. Several of them change the StringBuilder, map or builder they are given, so callers
 * see those changes after the call.
 */
package com.cylara.identity.ui.screens;

import app.consent.theme.parser.b0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;

import com.urbanairship.json.JsonValue;

import io.branch.referral.BranchLogger;
import io.github.alexzhirkevich.compottie.internal.helpers.BooleanInt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Flow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

import okio.Path;

import org.json.JSONException;

public abstract class ScreenUtils {
    /**
     * Adds seed to the string's hash and multiplies in int arithmetic, so large results wrap
     * around; a string hashing to 3 with seed 1 and multiplier 31 gives (3 + 1) * 31 = 124. A null
     * str throws NullPointerException.
     */
    public static final int computeHash(int seed, int multiplier, String str) {
        return (str.hashCode() + seed) * multiplier;
    }

    /**
     * Uses viewGroup only for its Context; the layout is inflated against viewGroup2, and when z
     * is true the returned View is viewGroup2 itself rather than the inflated view.
     */
    public static final View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    /**
     * Opens a replace group keyed i, builds the Hilt factory scoped to the back stack entry, then
     * opens a nested group keyed i2. It returns with both groups still open, so the caller must
     * end them on that composer in reverse order.
     */
    public static final ViewModelProvider.Factory getHiltViewModelFactory(ComposerImpl composerImpl, int i, NavBackStackEntry navBackStackEntry, ComposerImpl composerImpl2, int i2) {
        composerImpl.startReplaceGroup(i);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl2, 8);
        composerImpl.startReplaceGroup(i2);
        return factory;
    }

    /**
     * Closes the innermost open replace group before opening one keyed i, then reads the current
     * ViewModelStoreOwner; the new group stays open for the caller to end.
     */
    public static final ViewModelStoreOwner getViewModelStoreOwner(Composer composerImpl, int i, Composer composerImpl2) {
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(i);
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl2, 6);
    }

    /**
     * Registers function1 as the initializer for cls on the given builder, then builds the
     * factory; the builder passed in is changed by the call.
     */
    public static final InitializerViewModelFactory createInitializerFactory(Class cls, InitializerViewModelFactoryBuilder initializerViewModelFactoryBuilder, Function1 function1) {
        initializerViewModelFactoryBuilder.addInitializer(Reflection.getOrCreateKotlinClass(cls), function1);
        return (InitializerViewModelFactory) initializerViewModelFactoryBuilder.build();
    }

    /**
     * Sets the URL before running block, so block sees that URL and may overwrite it.
     */
    public static final HttpRequestBuilder buildUrlRequest(String stringUrl, Function1 block) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        HttpRequestKt.url(builder, stringUrl);
        block.invoke(builder);
        return builder;
    }

    public static final HttpRequestBuilder buildRequest(Function1 block) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        block.invoke(builder);
        return builder;
    }

    /**
     * Copies url into the URL of requestBuilder, then runs block on urlBuilder, which can be a
     * different builder from requestBuilder.
     */
    public static final void takeFrom(HttpRequestBuilder requestBuilder, Url url, Function1 block, HttpRequestBuilder urlBuilder) {
        URLUtilsKt.takeFrom(requestBuilder.getUrl(), url);
        block.invoke(urlBuilder);
    }

    /**
     * Counts from the end: offset 1 gives the last element and offset 2 the one before it; offset
     * 0, or an offset larger than the size, throws IndexOutOfBoundsException.
     */
    public static final Object getFromEnd(int offset, ArrayList list) {
        return list.get(list.size() - offset);
    }

    public static final void failSubscriber(Flow.Subscriber subscriber) {
        throw null;
    }

    public static final String appendJsonValue(String prefix, JsonValue jValue) {
        return new StringBuilder(prefix).append(jValue).toString();
    }

    public static final String appendPath(String str, Path path) {
        return new StringBuilder(str).append(path).toString();
    }

    /**
     * This and the next three helpers append to the passed builder and then return its whole
     * contents, not just the appended part.
     */
    public static final String appendJsonValueAndChar(StringBuilder sb, JsonValue value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static final String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static final String appendListAndString(StringBuilder sb, List list, String str) {
        sb.append(list);
        sb.append(str);
        return sb.toString();
    }

    public static final String appendBooleanAndChar(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Appends the three strings in argument order and returns nothing, so the caller reads the
     * builder afterwards.
     */
    public static final void appendThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static final StringBuilder concatTwo(String first, String str) {
        return new StringBuilder().append(first).append(str);
    }

    public static final StringBuilder concatFive(String first, String str, String str2, String str3, String str4) {
        return new StringBuilder(first).append(str).append(str2).append(str3).append(str4);
    }

    /**
     * Wraps the byte in a BooleanInt and writes it as element i of the descriptor using the given
     * serializer.
     */
    public static final void encodeBooleanInt(byte b, CompositeEncoder encoder, SerialDescriptor serialDescriptor, int i, BooleanInt.$serializer serializer) {
        encoder.encodeSerializableElement(serialDescriptor, i, serializer, new BooleanInt(b));
    }

    /**
     * Values and keys are interleaved in the arguments: first is stored under str and second under
     * str2, and if the two keys are equal, second replaces first.
     */
    public static final void putTwoEntries(int first, HashMap map, String str, int second, String str2) {
        map.put(str, Integer.valueOf(first));
        map.put(str2, Integer.valueOf(second));
    }

    /**
     * Calls element.toString() and then appends suffix, so a null element throws
     * NullPointerException.
     */
    public static final void appendToString(b0_2 element, StringBuilder sb, String suffix) {
        sb.append(element.toString());
        sb.append(suffix);
    }

    /**
     * Appends the exception message to sb and then logs everything sb holds, including any text
     * that was already in it.
     */
    public static final void logJsonError(JSONException exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        BranchLogger.g(sb.toString());
    }
}
