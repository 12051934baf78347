/*
 * Captures a flag, a callback, three other arguments and two ints, and on invoke replays them into
 * one of three composables chosen by kind: a labeled toggle, an ad view or a settings detail
 * screen. The stored changed and defaults ints are passed back on every call, so each render uses
 * the same defaults mask.
 */
package com.cylara.identity.ui.kitchen.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.NbcAdViewComposableKt;
import com.cylara.news.ui.model.Ads;
import com.cylara.news.ui.settings.SettingsDetailsKt;
import com.cylara.news.viewmodel.LocationViewModel;
import com.cylara.news.weather.navigation.WeatherSettingsDetail;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KitchenSinkPanelLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function callback;
    public final int changed;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always sets kind 0, so lambdas made here render the toggle; first and second hold its two
     * strings and third the Modifier.Companion.
     */
    public KitchenSinkPanelLambda(String str, boolean z, Function1 function1, String str2, Modifier.Companion companion, int i, int i2) {
        this.kind = 0;
        this.first = str;
        this.flag = z;
        this.callback = function1;
        this.second = str2;
        this.third = companion;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * General form: kind comes from the last argument, and the second Function is kept in third,
     * which kinds 1 and above cast to Function1 or Function0.
     */
    public KitchenSinkPanelLambda(Object obj, Object obj2, boolean z, Function function, Function function2, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.callback = function;
        this.third = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // this.changed | 1 sets the lowest bit of the stored flags, so 6 becomes 7 and 7
                // stays 7; defaults is passed unchanged.
                KitchenSinkToggleKt.KitchenSinkToggle((String) this.first, this.flag, (Function1) this.callback, (String) this.second, (Modifier.Companion) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 casts callback and third to Function1, while the default branch casts the
                // same two fields to Function0, so the constructor must have stored the matching
                // function types.
                NbcAdViewComposableKt.NbcAdViewComposable((Modifier) this.first, (Ads) this.second, this.flag, (Function1) this.callback, (Function1) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SettingsDetailsKt.SettingsDetails((LocationViewModel) this.first, (WeatherSettingsDetail) this.second, this.flag, (Function0) this.callback, (Function0) this.third, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return unit;
    }
}
