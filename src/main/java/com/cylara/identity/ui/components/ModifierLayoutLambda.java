/*
 * Replays one of several composables chosen by kind; each takes the stored Modifier as its only
 * argument besides the composer. Kind 0 gives BottomSpacer, 1 and 2 give ValuePropsList, 3 gives
 * LoadingIndicatorContent, 4 gives ShimmerHourlyForecast, and any other value gives
 * FullForecastButton.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.identity.ui.components.internal.IdentityCircularLoadingIndicatorKt;
import com.cylara.news.ui.weather.WeatherShimmerKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLayoutLambda
        implements Function2 {
    public final int kind;
    public final Modifier modifier;

    public ModifierLayoutLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            case 4: {
                // Kinds 4, 1 and 2 pass 7 (binary 111) to updateChangedFlags, while 0, 3 and the
                // fallthrough pass 1 (only bit 0), so changing a kind's target means checking
                // which constant goes with it.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                WeatherShimmerKt.ShimmerHourlyForecast((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BottomSpacerKt.BottomSpacer((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                ValuePropsKt.ValuePropsList((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 2 replays the same ValuePropsList call as kind 1, with identical flags.
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                ValuePropsKt.ValuePropsList((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                IdentityCircularLoadingIndicatorKt.LoadingIndicatorContent((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
                return Unit.INSTANCE;
            }
            // Values outside 0 to 4 leave the switch and reach FullForecastButton.
            default:
        }
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        CurrentConditionsKt.FullForecastButton((Modifier)this.modifier, (Composer)composer, (int)updatedFlags);
        return Unit.INSTANCE;
    }
}
