/*
 * Passes a captured location to an optional callback when invoked without arguments. Each of the
 * three branches does the same work, so the variant only separates instances.
 */
package com.cylara.news.ui.locations;

import com.cylara.news.model.room.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationClickLambda implements Function0 {
    // Distinguishes call sites; every variant invokes the callback with the location.
    public final int variant;
    /**
     * May be null, in which case invoking this object does nothing and still returns Unit.
     */
    public final Function1 callback;
    public final Location location;

    public LocationClickLambda(Function1 function1, Location location, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.location = location;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0, 1 and default hold the same code. Changing one branch changes behaviour only
        // for instances created with that variant.
        switch (this.variant) {
            case 0:
                Function1 firstCallback = this.callback;
                // The null check makes an absent handler a silent no-op instead of a
                // NullPointerException.
                if (firstCallback != null) {
                    firstCallback.invoke(this.location);
                }
                return Unit.INSTANCE;
            case 1:
                Function1 secondCallback = this.callback;
                if (secondCallback != null) {
                    secondCallback.invoke(this.location);
                }
                return Unit.INSTANCE;
            default:
                Function1 defaultCallback = this.callback;
                if (defaultCallback != null) {
                    defaultCallback.invoke(this.location);
                }
                return Unit.INSTANCE;
        }
    }
}
