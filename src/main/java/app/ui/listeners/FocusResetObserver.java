/*
 * Lifecycle observer that acts only on ON_RESUME. It first clears focus from the fragment's g, f_2
 * and e views, then runs a mode-specific step: mode 0 calls y.H(), and any other mode moves focus
 * to the view held in A.b. Other lifecycle events do nothing.
 */
package app.ui.listeners;

import app.tv.consent.ui.g;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FocusResetObserver implements LifecycleEventObserver {

    public final int mode;
    public final g fragment;

    public FocusResetObserver(g fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    this.fragment.g.clearFocus();
                    this.fragment.f_2.clearFocus();
                    this.fragment.e.clearFocus();
                    this.fragment.y.H();
                }
                return;
            default:
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    this.fragment.g.clearFocus();
                    this.fragment.f_2.clearFocus();
                    this.fragment.e.clearFocus();
                    // A.b may be null; in that case focus is only cleared and no view is asked to
                    // take it.
                    View focusTarget = this.fragment.A.b;
                    if (focusTarget != null) {
                        focusTarget.requestFocus();
                    }
                }
                return;
        }
    }
}
