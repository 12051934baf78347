/*
 * Restart lambda with two shapes: variant 0 re-runs profileAttribute with two strings, an action
 * and a Modifier, and variant 1 re-runs TenDayForecastView with a Modifier, a list, a Function1
 * and a Function0. The three Object fields are reused across shapes, so invoke casts them back
 * according to the variant set by whichever constructor ran.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayForecastKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * A String for variant 0, a List for variant 1.
     */
    public final Object value;
    /**
     * The second String for variant 0, the Function1 for variant 1.
     */
    public final Object callback;
    /**
     * Passed on uncast for variant 0, so profileAttribute receives whatever Object was given; cast
     * to Function0 for variant 1.
     */
    public final Object action;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Argument order and field names differ here: the second argument is stored in action and str2
     * in callback.
     */
    public ScreenContentLambda(String str, Object function0, String str2, Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.value = str;
        this.action = function0;
        this.callback = str2;
        this.modifier = modifier;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    public ScreenContentLambda(Modifier modifier, List list, Function1 function1, Function0 function0, int i, int i2) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = list;
        this.callback = function1;
        this.action = function0;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // changedFlags is ORed with 1 before updateChangedFlags, while changedFlags2
                // passes through unchanged as the last argument.
                ManageProfileScreenKt.profileAttribute((String) this.value, this.action, (String) this.callback, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                TenDayForecastKt.TenDayForecastView(this.modifier, (List) this.value, (Function1) this.callback, (Function0) this.action, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
