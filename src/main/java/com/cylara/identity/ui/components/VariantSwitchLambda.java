/*
 * Re-runs one of four composables that each take a single string, chosen by variant, when Compose
 * restarts the scope. Each branch passes the captured text, the composer and a constant flags
 * word.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.identity.ui.kitchen.KitchenSinkListKt;
import com.cylara.identity.ui.screens.WhatsIncludedScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for four single-text composables, selected by variant. */
public final class VariantSwitchLambda implements Function2 {
    public final int variant;
    public final String text;

    /**
     * The flags argument plays no part in invoke; each branch supplies its own constant instead.
     */
    public VariantSwitchLambda(String s, int flags, int variant) {
        this.variant = variant;
        this.text = s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        String s = this.text;
        switch (this.variant) {
            case 0: {
                IdentityLocalImageKt.UnsupportedImage(s, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                IdentityPrimaryButtonKt.RemoteButtonIcon(s, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                // SectionTitle gets 7 rather than the 1 the other branches pass; keep that
                // constant with this branch.
                KitchenSinkListKt.SectionTitle(s, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            // Catches every variant other than 0 to 2, so any unlisted value renders IncludedItem.
            default: {
                WhatsIncludedScreenKt.IncludedItem(s, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
