/*
 * Restarts a saved location item with the values it captured: a modifier, location, callbacks,
 * state, GPS permission state, three flags and a content lambda. The item takes two groups of
 * changed bits and a defaults mask. Only the first group gains bit 0, while the second group and
 * the mask are passed on as captured.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SavedLocationsLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Location location;
    public final Function1 firstCallback;
    public final MutableState state;
    public final GpsPermissionState gpsPermissionState;
    public final Function1 secondCallback;
    public final boolean firstFlag;
    public final Function1 thirdCallback;
    public final boolean secondFlag;
    public final Function2 pairCallback;
    public final boolean thirdFlag;
    public final ComposableLambdaImpl content;
    public final int changed;
    /**
     * Second group of changed bits. The item has enough parameters to need two ints to hold them.
     */
    public final int changed1;
    /**
     * Bit mask of parameters left at their defaults, forwarded without change so the item applies
     * the same defaults on every restart.
     */
    public final int defaults;

    public SavedLocationsLambda(Modifier.Companion modifier, Location location, Function1 firstCallback, MutableState state, GpsPermissionState gpsPermissionState, Function1 secondCallback, boolean firstFlag, Function1 thirdCallback, boolean secondFlag, Function2 pairCallback, boolean thirdFlag, ComposableLambdaImpl content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.location = location;
        this.firstCallback = firstCallback;
        this.state = state;
        this.gpsPermissionState = gpsPermissionState;
        this.secondCallback = secondCallback;
        this.firstFlag = firstFlag;
        this.thirdCallback = thirdCallback;
        this.secondFlag = secondFlag;
        this.pairCallback = pairCallback;
        this.thirdFlag = thirdFlag;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first group receives bit 0, so a captured 0 becomes 1 here while changed1 stays
        // as it was.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // No bit is added here, because the force bit belongs to the first group alone.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        MutableState mutableState = this.state;
        ComposableLambdaImpl composableLambdaImpl = this.content;
        int defaults = this.defaults;
        // The composer comes before the two flag groups and the defaults mask, which are the
        // item's last three parameters.
        SavedLocationsKt.SavedLocationItem(this.modifier, this.location, this.firstCallback, mutableState, this.gpsPermissionState, this.secondCallback, this.firstFlag, this.thirdCallback, this.secondFlag, this.pairCallback, this.thirdFlag, composableLambdaImpl, composer, flags, flags1, defaults);
        return Unit.INSTANCE;
    }
}
