/*
 * Sets up Hilt for the alert inbox fragment on top of NbcFragment, whose constructor receives the
 * Function3 passed through. The component manager is built lazily under a lock, and the context is
 * wrapped once on first attach. The AlertInboxFragment subclass is injected once, through
 * generatedComponent, from whichever onAttach overload runs first. getContext and
 * onGetLayoutInflater expose wrapped contexts, and getDefaultViewModelProviderFactory routes
 * view-model creation through Hilt.
 */
package com.cylara.news.news.alertinbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.cylara.news.NbcFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_AlertInboxFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile, so the lock-free null check in componentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Assigned in the constructor so it exists before any thread can lock on it.
     */
    public final Object componentManagerLock;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                // Repeated inside the lock: a thread that waited here finds the manager already
                // set and skips creating a second one.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    public final void initContextWrapper() {
        // Guarded by null, so the wrapper and contextFixDisabled are fixed by the first call and
        // never refreshed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Gives null until the first attach; once detached it keeps returning the old wrapper only
        // if contextFixDisabled is true.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a prior attach was to a different activity, since the single stored wrapper
        // cannot follow a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Set before injecting so injection happens only once across both overloads and repeated
        // attaches.
        if (!this.injected) {
            this.injected = true;
            ((AlertInboxFragment_GeneratedInjector) generatedComponent()).injectAlertInboxFragment((AlertInboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AlertInboxFragment_GeneratedInjector) generatedComponent()).injectAlertInboxFragment((AlertInboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around each inflater's context instead of returning
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the superclass factory as its fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_AlertInboxFragment(Function3 function3) {
        super(function3);
        this.componentManagerLock = new Object();
        this.injected = false;
    }
}
