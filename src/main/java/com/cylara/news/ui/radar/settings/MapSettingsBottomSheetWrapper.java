/*
 * Captures the map view model, a visibility MutableState, a dismiss callback and change flags, and
 * calls MapSettings with them when invoked with a Composer. It forwards its own stored flags
 * rather than a constant.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapSettingsBottomSheetWrapper implements Function2 {
    public final MapViewModel viewModel;
    /**
     * MapSettings receives this same MutableState reference, so any write made there is seen by
     * whoever created this wrapper.
     */
    public final MutableState visibilityState;
    public final Function0 onDismiss;
    /**
     * The low bit is set before updateChangedFlags: for example, 0 becomes 1 and 2 becomes 3.
     */
    public final int changedFlags;

    public MapSettingsBottomSheetWrapper(MapViewModel viewModel, MutableState visibilityState, Function0 onDismiss, int changedFlags) {
        this.viewModel = viewModel;
        this.visibilityState = visibilityState;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number)changed).intValue();
        MapSettingsBottomSheetKt.MapSettings(this.viewModel, this.visibilityState, this.onDismiss, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
