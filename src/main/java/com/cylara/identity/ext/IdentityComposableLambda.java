/*
 * Adapts four Compose screen functions to a two-argument Composer callback, so one of them can be
 * called again with the arguments captured at construction. The kind value picks the target: 0 is
 * the identity theme wrapper, 1 the title bar, 2 the save-location bottom view, and anything else
 * the temperature unit view. The first, second, enabled and flags fields hold that target's
 * arguments and are cast back to their types on each call.
 */
package com.cylara.identity.ext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cylara.identity.ui.config.IdentityUIConfig;
import com.cylara.news.ui.TitleBarKt;
import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;
import com.cylara.news.ui.settings.TemperatureUnitScreenKt;
import com.cylara.news.ui.settings.TemperatureUnitViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IdentityComposableLambda implements Function2 {

    /**
     * The first two constructors fix this to 0 or 2; the third takes it from the caller, and every
     * value above 2 reaches the default case.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    /**
     * For kinds 0, 1 and the default, the lowest bit is set before the value goes through
     * updateChangedFlags; kind 2 instead passes it to BottomView as an ordinary argument.
     */
    public final int flags;
    public final boolean enabled;

    public IdentityComposableLambda(IdentityUIConfig config, boolean enabled, ComposableLambdaImpl content, int flags) {
        this.kind = 0;
        this.first = config;
        this.enabled = enabled;
        this.second = content;
        this.flags = flags;
    }

    /**
     * Builds the kind-2 adapter for BottomView, with the state stored as first and the callback as
     * second.
     */
    public IdentityComposableLambda(MutableState state, Function1 callback, int flags, boolean enabled, int unusedFlags) {
        this.kind = 2;
        this.first = state;
        this.second = callback;
        this.flags = flags;
        this.enabled = enabled;
    }

    /**
     * General form used for kind 1 and higher: the caller must store first and second in the order
     * its case casts them, such as the click callback and title for kind 1.
     */
    public IdentityComposableLambda(boolean enabled, Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) v1;
                int changed = (Integer) v2;
                // These casts assume the kind-0 constructor was used; a mismatched first or second
                // field fails here with ClassCastException.
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.second;
                boolean isEnabled = this.enabled;
                IdentityUIConfig config = (IdentityUIConfig) this.first;
                _IdentityThemeKt.ApplyIdentityTheme(config, isEnabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) v1;
                changed = (Integer) v2;
                Function0 onClick = (Function0) this.first;
                String title = (String) this.second;
                TitleBarKt.TitleBar(this.enabled, onClick, title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                composer = (Composer) v1;
                changed = (Integer) v2;
                Function1 callback = (Function1) this.second;
                SaveLocationDialogInternalKt.BottomView((MutableState) this.first, callback, this.flags, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                composer = (Composer) v1;
                changed = (Integer) v2;
                int currentFlags = this.flags;
                Function0 action = (Function0) this.second;
                // The default case expects a TemperatureUnitViewModel in first and a Function0 in
                // second, so an unexpected kind with other arguments fails on these casts.
                TemperatureUnitViewModel viewModel = (TemperatureUnitViewModel) this.first;
                TemperatureUnitScreenKt.TemperatureUnitView(this.enabled, viewModel, action, composer, RecomposeScopeImplKt.updateChangedFlags(currentFlags | 1));
        }

        return Unit.INSTANCE;
    }
}
