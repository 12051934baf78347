/*
 * Restarts the saved-and-recent location list with the locations, a mutable state, the GPS
 * permission state, three item callbacks, a pair callback, two actions and the selected-items
 * snapshot list. The captured changed bits gain bit 0 so the list runs again on each restart.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fields mirror the list's parameters in order. The three Function1 fields and the two Function0
 * fields can be swapped without a compile error, so their order matters.
 */
public final class SavedRecentLocationsLambda implements Function2 {
    public final List locations;
    public final MutableState state;
    public final GpsPermissionState gpsPermissionState;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function2 pairCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Shared snapshot list of selections, passed by reference so the list and its callers see the
     * same entries.
     */
    public final SnapshotStateList selectedItems;
    public final int changed;

    public SavedRecentLocationsLambda(List locations, MutableState state, GpsPermissionState gpsPermissionState, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function2 pairCallback, Function0 firstAction, Function0 secondAction, SnapshotStateList selectedItems, int changed) {
        this.locations = locations;
        this.state = state;
        this.gpsPermissionState = gpsPermissionState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.pairCallback = pairCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.selectedItems = selectedItems;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, captured bits of 8 become 9, which adds the force bit and keeps the rest.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MutableState mutableState = this.state;
        SnapshotStateList snapshotStateList = this.selectedItems;
        // The selected-items list sits just before the composer and flags, matching the list's
        // parameter order.
        SavedRecentLocationsKt.LocationList(this.locations, mutableState, this.gpsPermissionState, this.firstCallback, this.secondCallback, this.thirdCallback, this.pairCallback, this.firstAction, this.secondAction, snapshotStateList, composer, flags);
        return Unit.INSTANCE;
    }
}
