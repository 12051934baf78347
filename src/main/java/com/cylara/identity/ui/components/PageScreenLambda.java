/*
 * Captures the arguments of one of two composable calls so invoke can rerun it with a Composer.
 * Kind 0 reruns NavCloseButton with a page name, an analytics dispatcher, a flag and a close
 * callback. Kind 1 reruns renderAdBanner with a modifier, a forecast model, an ad type and a flag.
 * Both reuse the captured changed mask and pass the defaults mask last. The constructor chosen
 * fixes kind and what each Object field holds, and invoke casts by kind.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.analytics.AnalyticsDispatcher;
import com.cylara.identity.mparticle.params.PageName;
import com.cylara.news.ui.compose.WeatherAdType;
import com.cylara.news.ui.forecast.ForecastScreenKt;
import com.cylara.news.ui.forecast.ForecastUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageScreenLambda implements Function2 {
    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * Holds the PageName for kind 0 and the Modifier for kind 1; second holds the dispatcher or
     * the forecast model, and third holds the close callback or the ad type.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final int changed;
    /**
     * Handed on unchanged as the last argument, telling the callee which optional parameters were
     * left at their defaults.
     */
    public final int defaults;

    public PageScreenLambda(PageName pageName, AnalyticsDispatcher analyticsDispatcher, boolean flag, Function0 onClose, int changed, int defaults) {
        this.kind = 0;
        this.first = pageName;
        this.second = analyticsDispatcher;
        this.flag = flag;
        this.third = onClose;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavCloseButtonKt.NavCloseButton((PageName) this.first, (AnalyticsDispatcher) this.second, this.flag, (Function0) this.third, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForecastScreenKt.renderAdBanner((Modifier) this.first, (ForecastUiModel) this.second, (WeatherAdType) this.third, this.flag, composer2, changedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }

    public PageScreenLambda(Modifier modifier, ForecastUiModel forecastUiModel, WeatherAdType weatherAdType, boolean flag, int changed, int defaults) {
        this.kind = 1;
        this.first = modifier;
        this.second = forecastUiModel;
        this.third = weatherAdType;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
