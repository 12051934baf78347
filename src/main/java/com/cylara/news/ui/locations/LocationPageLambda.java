/*
 * Restarts the location listing composable with every input it captured: two lists, two mutable
 * states, an enabled flag, the GPS permission state, a set of action and item callbacks, and a
 * snapshot list of selected items. No variant exists, so each invoke rebuilds the same listing.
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
 * Holds one value per listing parameter, in the order the listing declares them. Keeping this
 * order when adding a parameter avoids feeding one callback into another's slot, because several
 * share the Function0 or Function1 type.
 */
public final class LocationPageLambda implements Function2 {
    public final List firstList;
    public final List secondList;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Passed through unchanged. This class never reads it itself.
     */
    public final boolean enabled;
    public final GpsPermissionState gpsPermissionState;
    public final Function0 firstAction;
    public final Function1 firstCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 secondCallback;
    public final Function2 pairCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function1 fifthCallback;
    /**
     * A snapshot-backed list, so writes made by the listing are seen by later restarts that share
     * the same instance.
     */
    public final SnapshotStateList selectedItems;
    public final int changed;

    public LocationPageLambda(List firstList, List secondList, MutableState firstState, MutableState secondState, boolean enabled, GpsPermissionState gpsPermissionState, Function0 firstAction, Function1 firstCallback, Function0 secondAction, Function0 thirdAction, Function1 secondCallback, Function2 pairCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, SnapshotStateList selectedItems, int changed) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstState = firstState;
        this.secondState = secondState;
        this.enabled = enabled;
        this.gpsPermissionState = gpsPermissionState;
        this.firstAction = firstAction;
        this.firstCallback = firstCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.secondCallback = secondCallback;
        this.pairCallback = pairCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.selectedItems = selectedItems;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Adds bit 0 to the captured changed bits so the restart is forced. For example, captured
        // bits of 4 become 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MutableState mutableState = this.secondState;
        SnapshotStateList snapshotStateList = this.selectedItems;
        // The argument order mirrors the field order exactly. Swapping any two same-typed
        // callbacks would still compile but route events to the wrong handler.
        LocationPageKt.LocationListing(this.firstList, this.secondList, this.firstState, mutableState, this.enabled, this.gpsPermissionState, this.firstAction, this.firstCallback, this.secondAction, this.thirdAction, this.secondCallback, this.pairCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, snapshotStateList, composer, flags);
        return Unit.INSTANCE;
    }
}
