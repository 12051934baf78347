/*
 * Replays captured arguments into one of two composables chosen by kind: kind 0 renders the
 * add-shipping-address screen and any other kind renders the radar scrubber. Each constructor
 * fixes its own kind and fills the shared Object and Function fields, and invoke casts those
 * fields back to the types that constructor stored.
 */
package com.cylara.identity.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.helpers.NavigationHandler;
import com.cylara.identity.viewmodels.AddShippingAddressViewModel;
import com.cylara.news.ui.radar.RadarScrubberKt;
import com.cylara.news.ui.radar.TimeFrame;
import com.cylara.news.viewmodel.RasterLayerInfo;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenComposableLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function3 content;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Holds a Function0 for the shipping screen and a Function1 for the radar scrubber; last
     * likewise holds a Modifier or a second Function1.
     */
    public final Function callback;
    public final Object last;

    /**
     * Sets kind 1; content receives the Function3, and the two Function1 values go to callback and
     * then last, matching their order in RadarScrubber.
     */
    public ScreenComposableLambda(RasterLayerInfo rasterLayerInfo, List list, List list2, TimeFrame timeFrame, boolean z, Function3 function3, Function1 function1, Function1 function12, int i) {
        this.kind = 1;
        this.first = rasterLayerInfo;
        this.second = list;
        this.third = list2;
        this.fourth = timeFrame;
        this.flag = z;
        this.content = function3;
        this.callback = function1;
        this.last = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The two AddShippingAddressViewModel arguments come from second and then third,
                // keeping constructor order.
                AddShippingAddressScreenKt.AddShippingAddressScreen((String) this.first, this.content, (AddShippingAddressViewModel) this.second, (AddShippingAddressViewModel) this.third, (NavigationHandler) this.fourth, this.flag, (Function0) this.callback, (Modifier) this.last, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Passes a fixed changed-flags value that differs from the 1 used by the shipping
                // branch; it is forwarded as is.
                RadarScrubberKt.RadarScrubber((RasterLayerInfo) this.first, (List) this.second, (List) this.third, (TimeFrame) this.fourth, this.flag, this.content, (Function1) this.callback, (Function1) this.last, composer2, RecomposeScopeImplKt.updateChangedFlags(1572865));
                break;
        }
        return unit;
    }

    /**
     * Sets kind 0; the view models go to second and third and the NavigationHandler to fourth.
     */
    public ScreenComposableLambda(String str, Function3 function3, AddShippingAddressViewModel addShippingAddressViewModel, AddShippingAddressViewModel addShippingAddressViewModel2, NavigationHandler navigationHandler, boolean z, Function0 function0, Modifier modifier, int i) {
        this.kind = 0;
        this.first = str;
        this.content = function3;
        this.second = addShippingAddressViewModel;
        this.third = addShippingAddressViewModel2;
        this.fourth = navigationHandler;
        this.flag = z;
        this.callback = function0;
        this.last = modifier;
    }
}
