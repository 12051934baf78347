/*
 * Prepares a preference fragment for Hilt and injects its subclass on first attach. Both onAttach
 * overloads make sure a Hilt context wrapper exists. Then, guarded by the injected flag, they
 * fetch the fragment component from a lazily built component manager and inject the subclass.
 * getContext and onGetLayoutInflater hand out that wrapper instead of the raw host context, and
 * the default ViewModel factory is routed through Hilt. The wrapper and the component manager are
 * each created once and then reused.
 */
package com.cylara.news.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DebugPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper from the host context; it stays null until the first
     * attach, or until a getContext call that has a host.
     */
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock;
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps injection to a single
     * call.
     */
    public boolean injected;

    public Hilt_DebugPreferenceFragment() {
        componentManagerLock =  new Object();
        injected = false;
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final DebugPreferenceFragment_GeneratedInjector componentInjector = ((DebugPreferenceFragment_GeneratedInjector)generatedComponent());
            componentInjector.injectDebugPreferenceFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity: after attaching to
        // activity A, a later attach to B finds A through the wrapper and fails the check.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final DebugPreferenceFragment_GeneratedInjector componentInjector = ((DebugPreferenceFragment_GeneratedInjector)generatedComponent());
            componentInjector.injectDebugPreferenceFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext is used because the overridden getContext would call back into this
            // method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final Context getContext() {
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
