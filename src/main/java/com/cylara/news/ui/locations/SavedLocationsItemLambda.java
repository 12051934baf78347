/*
 * Restarts a location card with its modifier, three callbacks, a pair callback, two flags, a
 * mutable state, the location and the GPS permission state. The captured changed bits gain bit 0
 * before the card runs, so the restart is forced.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fields keep the card's parameter order. Because three of them are Function1 and two are boolean,
 * a reordering would compile yet pass values to the wrong parameters.
 */
public final class SavedLocationsItemLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 firstCallback;
    public final MutableState state;
    public final Function1 secondCallback;
    public final boolean firstFlag;
    public final Function1 thirdCallback;
    public final boolean secondFlag;
    public final Function2 pairCallback;
    public final Location location;
    public final GpsPermissionState gpsPermissionState;
    public final int changed;

    public SavedLocationsItemLambda(Modifier modifier, Function1 firstCallback, MutableState state, Function1 secondCallback, boolean firstFlag, Function1 thirdCallback, boolean secondFlag, Function2 pairCallback, Location location, GpsPermissionState gpsPermissionState, int changed) {
        this.modifier = modifier;
        this.firstCallback = firstCallback;
        this.state = state;
        this.secondCallback = secondCallback;
        this.firstFlag = firstFlag;
        this.thirdCallback = thirdCallback;
        this.secondFlag = secondFlag;
        this.pairCallback = pairCallback;
        this.location = location;
        this.gpsPermissionState = gpsPermissionState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, captured bits of 2 become 3 before updateChangedFlags rewrites them for
        // this call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MutableState mutableState = this.state;
        Location location = this.location;
        GpsPermissionState gpsPermissionState = this.gpsPermissionState;
        // Arguments follow the field order one to one, with the Composer and flags last as the
        // card expects.
        SavedLocationsKt.LocationCard(this.modifier, this.firstCallback, mutableState, this.secondCallback, this.firstFlag, this.thirdCallback, this.secondFlag, this.pairCallback, location, gpsPermissionState, composer, flags);
        return Unit.INSTANCE;
    }
}
