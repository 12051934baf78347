/*
 * Runs one of two actions. Variants 0 and 1 call the background-permission handler with a context,
 * a callback and two states. Any other variant manages focus. In that focus path the flag decides
 * between calling the focus requester, clearing focus, hiding the keyboard and running a done
 * callback, or calling the focus manager with 1. The four captured objects have a different type
 * in each path and are cast in invoke.
 */
package com.cylara.news.ui.locations;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LocationFocusLambda implements Function0 {
    // Selects which action this lambda runs; the captured objects depend on it.
    public final int variant;
    /**
     * In the permission path this is passed straight to the handler. In the focus path it selects
     * which focus steps run.
     */
    public final boolean flag;
    /**
     * A Context in variants 0 and 1, and a possibly null FocusRequester in the focus path.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LocationFocusLambda(boolean flag, Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Cases 0 and 1 are identical, so either value triggers the permission handler with
            // the same five arguments.
            case 0:
                GpsPermissionStateKt.handleBackgroundPermission(this.flag, (Context) this.first, (Function1) this.second, (MutableState) this.third, (MutableState) this.fourth);
                return Unit.INSTANCE;
            case 1:
                GpsPermissionStateKt.handleBackgroundPermission(this.flag, (Context) this.first, (Function1) this.second, (MutableState) this.third, (MutableState) this.fourth);
                return Unit.INSTANCE;
            default:
                Object result = Unit.INSTANCE;
                boolean flag = this.flag;
                // With the flag set and a requester present, only requester.b() runs and the
                // method returns. A null requester falls through to the focus-manager steps.
                if (flag) {
                    FocusRequester focusRequester = (FocusRequester) this.first;
                    if (focusRequester != null) {
                        focusRequester.b();
                        return result;
                    }
                }
                FocusManager focusManager = (FocusManager) this.second;
                // The flag is checked again here because this point is also reached when it is
                // false.
                if (flag) {
                    focusManager.clearFocus(false);
                    SoftwareKeyboardController softwareKeyboardController = (SoftwareKeyboardController) this.third;
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide();
                    }
                    Function0 onDone = (Function0) this.fourth;
                    if (onDone != null) {
                        onDone.invoke();
                        return result;
                    }
                    // With the flag set and no done callback, the method returns null rather than
                    // Unit after clearing focus and hiding the keyboard.
                    return null;
                }
                // With the flag cleared, the result is whatever focusManager.c(1) returns, passed
                // back to the caller unchanged.
                return focusManager.c(1);
        }
    }
}
