/*
 * Replays one of three composables that each take a boolean, an object and two int flags. Kind 0
 * gives RequiredLabel, kind 1 gives WeatherShimmerKt.ShimmerRow, and any other kind gives
 * IdentityLoadingDialog. The general constructor takes kind explicitly along with an untyped
 * payload; the second constructor fixes kind 0 with a Modifier.
 */
package com.cylara.identity.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.WeatherShimmerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda
        implements Function2 {
    public final boolean enabled;
    public final int changed;
    public final int flags;
    public final int kind;
    /**
     * payload is a Modifier for kinds 0 and 1 and an IdentityLoadingDialogState otherwise, so the
     * caller must match it to kind.
     */
    public final Object payload;

    public ModifierContentLambda(Object payload, boolean enabled, int changed, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    public ModifierContentLambda(boolean enabled, Modifier modifier, int changed, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.payload = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        switch (kind) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier)this.payload;
                // RequiredLabel and ShimmerRow take the updated flags first, then the extra flags,
                // composer, modifier and enabled; IdentityLoadingDialog instead takes state and
                // enabled first and both flag ints last.
                RequiredLabelKt.RequiredLabel((int)updatedFlags, (int)this.flags, (Composer)composer, (Modifier)modifier, (boolean)this.enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                WeatherShimmerKt.ShimmerRow((int)updatedFlags, (int)this.flags, (Composer)composer, (Modifier)((Modifier)this.payload), (boolean)enabled);
                return Unit.INSTANCE;
            }
            case 2:
        }
        // In every branch changed gets bit 0 set before updateChangedFlags, while flags passes
        // through untouched.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean enabled = this.enabled;
        int flags = this.flags;
        IdentityLoadingDialogKt.IdentityLoadingDialog((IdentityLoadingDialogState)((IdentityLoadingDialogState)this.payload), (boolean)enabled, (Composer)composer, (int)updatedFlags, (int)flags);
        return Unit.INSTANCE;
    }
}
