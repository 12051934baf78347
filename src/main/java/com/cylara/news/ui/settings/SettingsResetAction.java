/*
 * Runs one of two actions on a target whose type depends on kind. Kind 0 sets a MutableState to
 * false, and any other kind asks a LocationViewModel to refresh its GPS permission state.
 */
package com.cylara.news.ui.settings;

import androidx.compose.runtime.MutableState;

import com.cylara.news.viewmodel.LocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsResetAction implements Function0 {
    /**
     * Must be a MutableState for kind 0 and a LocationViewModel otherwise, or the cast in invoke
     * throws.
     */
    public final Object target;
    public final int kind;

    public SettingsResetAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState)this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((LocationViewModel)this.target).getGpsPermissionState().refreshPermissionState();
                return Unit.INSTANCE;
        }
    }
}
