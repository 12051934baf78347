/*
 * Bundles twenty single-argument functions behind one Function1, with lambdaIndex fixed at
 * construction choosing which runs on each invoke. The branches return a serializer for
 * EffectValue.Unsupported, the result of KotlinxSerializer.a on a JsonBuilder, results of
 * BuildersJvmKt functions on an HttpRequestBuilder, or results of HttpRequestKt functions on a
 * URLBuilder.
 */
package httpconfig;

import io.github.alexzhirkevich.compottie.internal.LottieJsonKt;
import io.github.alexzhirkevich.compottie.internal.effects.EffectValue;
import io.ktor.client.plugins.kotlinx.serializer.KotlinxSerializer;
import io.ktor.client.request.BuildersJvmKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLBuilder;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class KtorConfigAdapter implements Function1 {
    public final int lambdaIndex;

    public KtorConfigAdapter(int lambdaIndex) {
        this.lambdaIndex = lambdaIndex;
    }

    /**
     * Each branch casts obj to the type its call takes, so a mismatched argument throws
     * ClassCastException before anything runs.
     */
    @Override
    public final Object invoke(Object obj) {
        // lambdaIndex selects which of the merged functions runs
        switch (this.lambdaIndex) {
            case 0:
                {
                    // Whatever string is passed, this branch returns the same serializer.
                    String it = (String) obj;
                    Lazy json = LottieJsonKt.a;
                    return EffectValue.Unsupported.Companion.serializer();
                }
            case 1:
                return KotlinxSerializer.a((JsonBuilder) obj);
            case 2:
                // Indices 2 to 17 each map to one BuildersJvmKt function and the mapping is not
                // alphabetical: 2 calls n, 17 calls b.
                return BuildersJvmKt.n((HttpRequestBuilder) obj);
            case 3:
                return BuildersJvmKt.m((HttpRequestBuilder) obj);
            case 4:
                return BuildersJvmKt.d((HttpRequestBuilder) obj);
            case 5:
                return BuildersJvmKt.a((HttpRequestBuilder) obj);
            case 6:
                return BuildersJvmKt.p((HttpRequestBuilder) obj);
            case 7:
                return BuildersJvmKt.g((HttpRequestBuilder) obj);
            case 8:
                return BuildersJvmKt.i((HttpRequestBuilder) obj);
            case 9:
                return BuildersJvmKt.o((HttpRequestBuilder) obj);
            case 10:
                return BuildersJvmKt.l((HttpRequestBuilder) obj);
            case 11:
                return BuildersJvmKt.h((HttpRequestBuilder) obj);
            case 12:
                return BuildersJvmKt.f((HttpRequestBuilder) obj);
            case 13:
                return BuildersJvmKt.k((HttpRequestBuilder) obj);
            case 14:
                return BuildersJvmKt.c((HttpRequestBuilder) obj);
            case 15:
                return BuildersJvmKt.e((HttpRequestBuilder) obj);
            case 16:
                return BuildersJvmKt.j((HttpRequestBuilder) obj);
            case 17:
                return BuildersJvmKt.b((HttpRequestBuilder) obj);
            case 18:
                // Index 18 calls HttpRequestKt.b, and every other value, 19 or negative alike,
                // falls to HttpRequestKt.a.
                return HttpRequestKt.b((URLBuilder) obj);
            default:
                return HttpRequestKt.a((URLBuilder) obj);
        }
    }
}
