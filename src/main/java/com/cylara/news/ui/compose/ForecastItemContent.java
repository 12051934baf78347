/*
 * Holds a model and a size, and when called with a Composer redraws one of two composables; kind
 * picks which one. The Integer argument is unboxed but never used.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.network.model.SubItem;
import com.cylara.news.ui.weather.tenday.TenDayForecastKt;
import com.cylara.news.ui.weather.tenday.TenDayVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForecastItemContent implements Function2 {
    public final int kind;
    public final Object model;
    public final float size;

    /**
     * Arguments come in the order model, size, an int that is not stored, then kind.
     */
    public /* synthetic */ ForecastItemContent(Object obj, float f, int i, int i2) {
        this.kind = i2;
        this.model = obj;
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind2 = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 treats model as a SubItem and any other kind treats it as a TenDayVM, so a model
        // of the wrong type fails with ClassCastException.
        switch (kind2) {
            case 0:
                // The changed mask is built from the fixed value 1, not from the Integer passed
                // in.
                int a = RecomposeScopeImplKt.updateChangedFlags(1);
                FastAvailableViewKt.showPlatformLogo((SubItem) this.model, this.size, composer, a);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                TenDayForecastKt.PrecipitationInfo((TenDayVM) this.model, this.size, composer, a2);
                return Unit.INSTANCE;
        }
    }
}
