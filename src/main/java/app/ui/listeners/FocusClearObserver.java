/*
 * Lifecycle observer that acts only on ON_RESUME, running one of three actions on the fragment
 * chosen by the mode given at construction. Mode 0 clears focus from three of its views, mode 1
 * calls T.I(), and any other mode calls V.a(). Every other lifecycle event is ignored.
 */
package app.ui.listeners;

import app.tv.consent.ui.n;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FocusClearObserver implements LifecycleEventObserver {
    public final int mode;
    public final n fragment;

    public FocusClearObserver(n fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int selectedMode = this.mode;
        n target = this.fragment;
        switch (selectedMode) {
            case 0:
                // Enum compareTo returns 0 only for the same constant, so this is an equality test
                // on ON_RESUME.
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    target.Y.clearFocus();
                    target.X.clearFocus();
                    target.W.clearFocus();
                }
                return;
            case 1:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    target.T.I();
                }
                return;
            default:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    target.V.a();
                }
                return;
        }
    }
}
