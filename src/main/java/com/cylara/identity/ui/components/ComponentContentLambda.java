/*
 * Packs up to three objects and one int so that one of ten composables can be called later with
 * only a Composer and an Integer. $type picks the composable. The constructors differ only in
 * which argument they put into arg$1, arg$2 or arg$3, and invoke casts each slot back to the type
 * that composable takes. A slot holding the wrong type for the chosen case throws
 * ClassCastException at invoke, not at construction. The cases cover a gradient surface,
 * kitchen-sink rows and groups, a video player, a web view, radar views and current-condition
 * rows.
 */
package com.cylara.identity.ui.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import com.cylara.identity.ui.kitchen.components.KitchenSinkClickableKt;
import com.cylara.identity.ui.kitchen.components.KitchenSinkComponentRowKt;
import com.cylara.identity.ui.kitchen.components.KitchenSinkGroupKt;
import com.cylara.news.player.ComposeVideoPlayerKt;
import com.cylara.news.player.ComposeVideoPlayerViewModel;
import com.cylara.news.ui.compose.ComposeBaseWebViewKt;
import com.cylara.news.ui.compose.WebViewConfigurator;
import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.VideoForecastKt;
import com.cylara.news.ui.radar.RadarScrubberKt;
import com.cylara.news.ui.radar.TimeFrame;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsUIModel;
import com.cylara.news.ui.weather.video.VideoUiModel;
import com.cylara.news.utils.ExoPlayerWrapper;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.viewmodel.MapViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which composable is invoked
    public final int $type;
    /**
     * For cases 1 to 8 and the default, this holds flags that invoke ORs with 1 before
     * updateChangedFlags. Case 0 instead passes it unchanged as the last argument of
     * IdentityGradientSurface.
     */
    public final int $value$iv;
    public final Object arg$1;
    public final Object arg$2;
    public final Object arg$3;

    /**
     * Stores its three objects in order and takes $type from the last int. The next two
     * constructors also take three objects, so the static types at the call site decide which one
     * runs. A Modifier-typed second or third argument selects the overload that moves that
     * Modifier into arg$1.
     */
    public ComponentContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$type = i2;
        this.arg$1 = obj;
        this.arg$2 = obj2;
        this.arg$3 = obj3;
        this.$value$iv = i;
    }

    /**
     * Fixes $type to 0 and stores the last int as $value$iv, which case 0 forwards to
     * IdentityGradientSurface.
     */
    public ComponentContentLambda(Modifier modifier, BiasAlignment biasAlignment, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$type = 0;
        this.arg$1 = modifier;
        this.arg$2 = biasAlignment;
        this.arg$3 = composableLambdaImpl;
        this.$value$iv = i2;
    }

    /**
     * The Modifier goes to arg$1 and the leading object to arg$2. This matches cases 3 and 4,
     * which read the Modifier from arg$1 and their first parameter from arg$2.
     */
    public ComponentContentLambda(Object obj, Modifier modifier, Object obj2, int i, int i2) {
        this.$type = i2;
        this.arg$2 = obj;
        this.arg$1 = modifier;
        this.arg$3 = obj2;
        this.$value$iv = i;
    }

    /**
     * Works the same way with the Modifier given last. arg$1 receives it, and the two objects
     * shift to arg$2 and arg$3, which is the layout case 2 reads for TitleSubtitleColumn.
     */
    public ComponentContentLambda(Object obj, Object obj2, Modifier modifier, int i, int i2) {
        this.$type = i2;
        this.arg$2 = obj;
        this.arg$3 = obj2;
        this.arg$1 = modifier;
        this.$value$iv = i;
    }

    /**
     * Fixes $type to 1 for KitchenSinkClickable. The int here is a flags word rather than a
     * selector.
     */
    public ComponentContentLambda(String str, String str2, Function0<Unit> function0, int i) {
        this.$type = 1;
        this.arg$1 = str;
        this.arg$2 = str2;
        this.arg$3 = function0;
        this.$value$iv = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.$type) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) num).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(385);
                ComposableLambdaImpl p3 = (ComposableLambdaImpl) this.arg$3;
                int p0 = this.$value$iv;
                // $value$iv goes in as the final argument after the flags and is not merged into
                // them.
                IdentityGradientSurfaceKt.IdentityGradientSurface((Modifier) this.arg$1, (BiasAlignment) this.arg$2, p3, composer2, changed, p0);
                break;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) num).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                KitchenSinkClickableKt.KitchenSinkClickable((String) this.arg$1, (String) this.arg$2, (Function0) this.arg$3, composer3, changed2);
                break;
            case 2:
                Composer composer4 = (Composer) composer;
                ((Integer) num).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                KitchenSinkComponentRowKt.TitleSubtitleColumn((String) this.arg$2, (String) this.arg$3, (Modifier) this.arg$1, composer4, changed3);
                break;
            case 3:
                Composer composer5 = (Composer) composer;
                ((Integer) num).getClass();
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                ComposableLambdaImpl p4 = (ComposableLambdaImpl) this.arg$3;
                KitchenSinkGroupKt.SectionGroup((String) this.arg$2, (Modifier) this.arg$1, p4, composer5, changed4);
                break;
            case 4:
                Composer composer6 = (Composer) composer;
                ((Integer) num).getClass();
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                ComposeVideoPlayerViewModel composeVideoPlayerViewModel = (ComposeVideoPlayerViewModel) this.arg$3;
                ComposeVideoPlayerKt.ExoPlayerView((ExoPlayerWrapper) this.arg$2, (Modifier) this.arg$1, composeVideoPlayerViewModel, composer6, changed5);
                break;
            case 5:
                Composer composer7 = (Composer) composer;
                ((Integer) num).getClass();
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                String str = (String) this.arg$2;
                WebViewConfigurator configure = (WebViewConfigurator) this.arg$3;
                ComposeBaseWebViewKt.ComposeBaseWebView(str, (Modifier) this.arg$1, configure, composer7, changed6);
                break;
            case 6:
                Composer composer8 = (Composer) composer;
                ((Integer) num).getClass();
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                MapViewModel mapViewModel = (MapViewModel) this.arg$3;
                ForecastScreenKt.renderInteractiveRadar((Modifier) this.arg$1, (LocationViewModel) this.arg$2, mapViewModel, composer8, changed7);
                break;
            case 7:
                Composer composer9 = (Composer) composer;
                ((Integer) num).getClass();
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                Fragment fragment = (Fragment) this.arg$2;
                VideoUiModel video = (VideoUiModel) this.arg$3;
                // VideoForecast takes the flags and the Composer first and the Modifier, Fragment
                // and video model after, so its argument order differs from the other cases.
                VideoForecastKt.VideoForecast(changed8, composer9, (Modifier) this.arg$1, fragment, video);
                break;
            case 8:
                Composer composer10 = (Composer) composer;
                ((Integer) num).intValue();
                int changed9 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                // In this case arg$1 holds the list of time frames rather than a Modifier. Passing
                // a List where the Modifier-typed constructors expect a Modifier would not
                // compile, so this case must be built with the plain three-object constructor.
                RadarScrubberKt.timeFrameToggles((List) this.arg$1, (TimeFrame) this.arg$2, (Function1) this.arg$3, composer10, changed9);
                break;
            // Any $type outside 0 to 8, for example 9 or -1, ends up here and draws the detail
            // rows.
            default:
                Composer composer11 = (Composer) composer;
                ((Integer) num).getClass();
                int changed10 = RecomposeScopeImplKt.updateChangedFlags(this.$value$iv | 1);
                CurrentConditionsUIModel currentConditionsUIModel = (CurrentConditionsUIModel) this.arg$2;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.arg$3;
                CurrentConditionsKt.DetailRows((Modifier) this.arg$1, currentConditionsUIModel, horizontal, composer11, changed10);
                break;
        }
        return Unit.INSTANCE;
    }
}
