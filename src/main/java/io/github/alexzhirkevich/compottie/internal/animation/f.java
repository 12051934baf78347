/*
 * Supplies values on demand through a single Function0, with the int fixed at construction
 * choosing what invoke returns. Cases 1 to 8 build a new object on each call: a paint, a
 * luminance-to-alpha colour filter, or a fresh LayerEffectsState. Case 0 returns a fixed message
 * string, and the remaining cases forward to static calls in the Ktor client and HTTP packages,
 * returning whatever those give. Any value outside 0 to 28, negatives included, falls to the
 * default case.
 */
package io.github.alexzhirkevich.compottie.internal.animation;

import androidx.compose.ui.graphics.AndroidPaint;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.ColorMatrixColorFilter;

import io.github.alexzhirkevich.compottie.internal.effects.LayerEffectsState;
import io.github.alexzhirkevich.compottie.internal.layers.ImageLayer;
import io.github.alexzhirkevich.compottie.internal.platform.PlatformShaderKt;
import io.github.alexzhirkevich.compottie.internal.shapes.FillShape;
import io.github.alexzhirkevich.compottie.internal.shapes.GradientFillShape;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.logging.LoggerJvmKt;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.utils.HeadersUtilsKt;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class f implements Function0 {
    /**
     * Case selector read on every invoke; being final, one instance always yields the same kind of
     * value.
     */
    public final int a;

    public f(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return "Invalid keyframe";
            case 1: {
                AndroidPaint paint = AndroidPaint_androidKt.a();
                paint.g();
                paint.n(0);
                return paint;
            }
            case 2: {
                AndroidPaint paint = AndroidPaint_androidKt.a();
                paint.n(6);
                paint.g();
                return paint;
            }
            case 3: {
                AndroidPaint paint = AndroidPaint_androidKt.a();
                paint.n(8);
                paint.g();
                return paint;
            }
            case 4:
                ImageLayer.Companion companion = ImageLayer.Companion;
                return new LayerEffectsState();
            case 5:
                Lazy lazy = PlatformShaderKt.a;
                // Maps the colour's luminance to alpha
                float[] matrix = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f};
                // The 20 values form Android's 4x5 row-major colour matrix. The red, green and
                // blue rows are all zero, so the output colour is black. The alpha row weights
                // input red, green and blue by 0.2126, 0.7152 and 0.0722, which sum to 1, and
                // ignores the input alpha. Opaque white thus yields alpha 1, pure red yields
                // 0.2126, and black yields 0.
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
                filter.b = matrix;
                return filter;
            case 6:
                // Cases 4, 6, 7 and 8 each return a separate new LayerEffectsState per call, so no
                // two callers receive the same instance.
                return new LayerEffectsState();
            case 7:
                FillShape.Companion companion2 = FillShape.Companion;
                return new LayerEffectsState();
            case 8:
                GradientFillShape.Companion companion3 = GradientFillShape.Companion;
                return new LayerEffectsState();
            case 9:
                // From here on, each case returns the result of one static call with no further
                // work.
                return HttpClientConfig.d();
            case 10:
                return OkHttpEngine.e();
            case 11:
                return ClientPluginBuilder.a();
            case 12:
                return ClientPluginInstance.a();
            case 13:
                return CreatePluginUtilsKt.a();
            case 14:
                return HttpCacheEntryKt.a();
            case 15:
                return AcceptAllCookiesStorage.c();
            case 16:
                return LoggerJvmKt.a();
            case 17:
                return FormDslKt.b();
            case 18:
                return FormDslKt.c();
            case 19:
                return FormDslKt.d();
            case 20:
                return FormDslKt.f();
            case 21:
                return FormDslKt.e();
            case 22:
                return HeadersUtilsKt.a();
            case 23:
                return CookieDateParser.g();
            case 24:
                return CookieDateParser.a();
            case 25:
                return CookieDateParser.i();
            case 26:
                return CookieDateParser.e();
            case 27:
                return CookieDateParser.d();
            case 28:
                return FileContentTypeKt.c();
            // Covers 29 and above as well as negative selectors.
            default:
                return FileContentTypeKt.b();
        }
    }
}
