/*
 * Stores content and a callback for one of three composables and calls it again when invoked with
 * a Composer. Kind 0 is TemperatureUnitItem with a Pair, kind 1 is TemperatureUnitList with a
 * List, and any other kind is WeatherOnboardingScreen with a List and a Function0.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenWrapper implements Function2 {
    public final Object content;
    /**
     * Typed as kotlin.Function so that either a Function1 or a Function0 fits; invoke casts it to
     * the one its branch needs.
     */
    public final Function callback;
    public final int kind;

    /**
     * changed is accepted but not stored, and kind comes last.
     */
    public SettingsScreenWrapper(Object content, Function callback, int changed,
                                 int kind) {
        this.kind = kind;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Number)changed).intValue();
                TemperatureUnitScreenKt.TemperatureUnitItem((Pair)this.content, (Function1)this.callback, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Number)changed).intValue();
                // This call takes the flags and Composer before the list and callback, unlike the
                // other two branches.
                TemperatureUnitScreenKt.TemperatureUnitList(RecomposeScopeImplKt.updateChangedFlags(1), (Composer)composer, (List)this.content, (Function1)this.callback);
                return Unit.INSTANCE;
            default:
                ((Number)changed).intValue();
                WeatherOnboardingKt.WeatherOnboardingScreen((List)this.content, (Function0)this.callback, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
