/*
 * Holds up to five captured arguments and, when Compose calls it with a Composer and an Integer,
 * forwards them to one of four composables chosen by kind: an option picker, the identity context
 * provider, an hourly graph or a save-location dialog. Each field is cast to the type its branch
 * expects. A lambda whose fields were filled in the wrong layout for its kind therefore fails with
 * ClassCastException when invoked, not when it is constructed.
 */
package com.cylara.identity.ui.kitchen.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.config.IdentityUIConfig;
import com.cylara.identity.ui.helpers.ComposeNavigationStateMachine;
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkSize;
import com.cylara.identity.ui.providers.IdentityContextProviderKt;
import com.cylara.identity.ui.providers.PlatformDependencies;
import com.cylara.identity.ui.providers.PlatformNavigation;
import com.cylara.news.model.room.Location;
import com.cylara.news.ui.forecast.hourly.HourlyForecastCardKt;
import com.cylara.news.ui.forecast.hourly.HourlyGraphType;
import com.cylara.news.ui.locations.SaveLocationDialogKt;
import com.cylara.news.viewmodel.LocationViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KitchenSinkComposableLambda implements Function2 {
    /**
     * 0 to 2 pick the first three branches; any other value, not just 3, falls through to the
     * save-location dialog.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public KitchenSinkComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Stores arguments in a different order from the other constructor: the Function1 goes to
     * third, and obj3 and obj4 go to fourth and fifth, which matches how kinds 2 and above read
     * third as their Function1.
     */
    public KitchenSinkComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
        this.third = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The following cast only checks that the second argument is a non-null Integer;
                // its value is not passed on, and each branch supplies its own fixed changed flags
                // instead.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                KitchenSinkOptionPickerKt.KitchenSinkOptionPicker((KitchenSinkSize) this.first, (List) this.second, (Function1) this.third, (String) this.fourth, (Modifier.Companion) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                IdentityContextProviderKt.IdentityContextProvider((IdentityUIConfig) this.first, (PlatformNavigation) this.second, (PlatformDependencies) this.third, (ComposeNavigationStateMachine) this.fourth, (ComposableLambdaImpl) this.fifth, composer2, RecomposeScopeImplKt.updateChangedFlags(225289));
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Passes fourth and fifth before third, so the callback captured in third lands
                // last in the HourlyGraph call.
                HourlyForecastCardKt.HourlyGraph((Modifier) this.first, (ArrayList) this.second, (HourlyGraphType) this.fourth, (LazyListState) this.fifth, (Function1) this.third, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same reordering as kind 2: the two Function0 values come from fourth and fifth,
                // and the Function1 comes from third.
                SaveLocationDialogKt.SaveLocationDialog((Location) this.first, (LocationViewModel) this.second, (Function0) this.fourth, (Function0) this.fifth, (Function1) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
