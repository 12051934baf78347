/*
 * Handles a tap on a location row in two independent steps. While the state is false, the location
 * goes to the click callback. When an action is present and the flag is false, the toggle callback
 * receives the inverse of the checked value.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.MutableState;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocationToggleLambda implements Function0 {
    public final MutableState state;
    public final Function1 onClick;
    public final Location location;
    public final Function2 action;
    public final boolean flag;
    public final Function1 onToggle;
    public final boolean checked;

    public LocationToggleLambda(MutableState mutableState, Function1 onClick, Location location, Function2 action, boolean flag, Function1 onToggle, boolean checked) {
        this.state = mutableState;
        this.onClick = onClick;
        this.location = location;
        this.action = action;
        this.flag = flag;
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A true state suppresses the click callback, but the toggle step below is still
        // evaluated.
        if (!((Boolean) this.state.getValue()).booleanValue()) {
            Function1 clickCallback = this.onClick;
            if (clickCallback != null) {
                clickCallback.invoke(this.location);
            }
        }
        // For example, action non-null, flag false and checked true send false to onToggle. A set
        // flag or a null action skips the toggle entirely.
        if (this.action != null && !this.flag) {
            Function1 toggleCallback = this.onToggle;
            if (toggleCallback != null) {
                toggleCallback.invoke(Boolean.valueOf(!this.checked));
            }
        }
        return Unit.INSTANCE;
    }
}
