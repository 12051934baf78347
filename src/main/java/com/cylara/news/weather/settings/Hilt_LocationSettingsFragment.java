/*
 * Injects LocationSettingsFragment through Hilt's fragment component when it attaches, then keeps
 * its context, layout inflater and view model factory tied to that component. Both onAttach
 * overloads wrap the host context once, cast the lazily built component to the generated injector
 * and inject, with the injected flag stopping a second injection on a later attach.
 * componentManager builds the FragmentComponentManager at most once, through double-checked
 * locking. getContext and onGetLayoutInflater return wrappers, so views and lookups made from them
 * reach the same component.
 */
package com.cylara.news.weather.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for LocationSettingsFragment, as Hilt writes it for a fragment on LayoutBaseFragment: injection on attach, through the
 * fragment component.
 */
public abstract class Hilt_LocationSettingsFragment extends LayoutBaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach from the host's context and then reused; onAttach(Activity)
     * compares its activity against a later attach.
     */
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled;
    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_LocationSettingsFragment(int layoutId) {
        super(layoutId);
        componentManagerLock =  new Object();
        injected = false;
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // generatedComponent returns Object; the component is cast to the injector interface
            // that holds this fragment's inject method.
            final LocationSettingsFragment_GeneratedInjector componentInjector = ((LocationSettingsFragment_GeneratedInjector)generatedComponent());
            componentInjector.injectLocationSettingsFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when a wrapper already exists from an earlier attach and its activity differs
        // from the new one, i.e. this same instance was kept across activities.
        Preconditions.checkState((contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            final LocationSettingsFragment_GeneratedInjector componentInjector = ((LocationSettingsFragment_GeneratedInjector)generatedComponent());
            componentInjector.injectLocationSettingsFragment(UnsafeCasts.unsafeCast(this));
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
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final Context getContext() {
        // While detached with the fix on, returns null rather than the wrapper around an old host;
        // with the fix disabled, the stale wrapper is returned.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models of this fragment are created with Hilt's
        // bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so views inflated through it can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
