/*
 * Redraws one of three composables, chosen by kind, with the arguments captured by the matching
 * constructor. The six fields are shared by all three cases but mean different things in each one:
 * count and flags are masks in some cases and plain arguments in others. Each constructor fixes
 * its own kind, so the field types always match the casts in invoke.
 */
package com.cylara.news.ui.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.GallerySlideUiModel;
import com.cylara.news.network.model.Gallery;
import com.cylara.news.ui.forecast.WeatherAlertsViewKt;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MixedContent implements Function2 {
    /**
     * Set only by the constructors: 0 for the gallery card, 1 for the alert item, 2 for the label
     * and value.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object first;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int count;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;

    /**
     * Kind 1: modifier, arrangement, two ints and a string for WeatherAlertItem; the last int is
     * not kept.
     */
    public /* synthetic */ MixedContent(Modifier modifier, Arrangement.Horizontal horizontal, int i, int i2, String str, int i3) {
        this.kind = 1;
        this.first = modifier;
        this.second = horizontal;
        this.count = i;
        this.flags = i2;
        this.third = str;
    }

    /**
     * Kind 2: count holds the changed mask and flags holds the extra trailing argument for
     * LabelValue.
     */
    public /* synthetic */ MixedContent(String str, String str2, Modifier modifier, int i, int i2) {
        this.kind = 2;
        this.first = str;
        this.second = str2;
        this.third = modifier;
        this.count = i;
        this.flags = i2;
    }

    /**
     * Kind 0: count is GallerySlideCard's second argument and flags is the changed mask.
     */
    public /* synthetic */ MixedContent(GallerySlideUiModel gallerySlideUiModel, int i, Function2 function2, Gallery gallery, int i2) {
        this.kind = 0;
        this.first = gallerySlideUiModel;
        this.count = i;
        this.second = function2;
        this.third = gallery;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 0 the mask comes from flags with its lowest bit set, for example 4
                // becomes 5.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                GallerySlideUiModel slide = (GallerySlideUiModel) this.first;
                int i = this.count;
                Function2 onGalleryClicked = (Function2) this.second;
                Gallery gallery = (Gallery) this.third;
                GalleryViewKt.GallerySlideCard(slide, i, onGalleryClicked, gallery, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1 uses a fixed mask, because its two ints are ordinary arguments rather
                // than flags.
                int a3 = RecomposeScopeImplKt.updateChangedFlags(1);
                int i3 = this.flags;
                String str = (String) this.third;
                // Both count and flags are passed as plain values before the string.
                WeatherAlertsViewKt.WeatherAlertItem((Modifier) this.first, (Arrangement.Horizontal) this.second, this.count, i3, str, composer3, a3);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 2, count is the mask and flags follows the mask as the final argument.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                CurrentConditionsKt.LabelValue((String) this.first, (String) this.second, (Modifier) this.third, composer2, a2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
