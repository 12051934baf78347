/*
 * Adds Dagger Hilt wiring to OnBoardingWeatherFragment on top of NbcFragment. Attaching creates a
 * context wrapper, rejects a reattach to a different activity, and injects the fragment a single
 * time through OnBoardingWeatherFragment_GeneratedInjector. getContext and onGetLayoutInflater
 * return wrapped contexts, and Hilt's fragment factory wraps the default ViewModel factory. The
 * wrapper is filled only by injectIfNecessary, so every reader of contextWrapper here calls that
 * method first.
 */
package com.cylara.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_OnBoardingWeatherFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean fragmentGetContextFixDisabled;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean z = true;
        // Only a wrapper built for some other activity fails; on a first attach the wrapper is
        // null and the check passes.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        // If the fragment was retained and attached to a new activity, this stops it here with the
        // given message instead of injecting against the wrong context.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        // androidx's onAttach(Context) calls onAttach(Activity) when a host activity exists, so
        // both overloads run for one attach; this flag keeps injection to the first one.
        if (!this.injected) {
            this.injected = true;
            ((OnBoardingWeatherFragment_GeneratedInjector) generatedComponent()).injectOnBoardingWeatherFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!this.injected) {
            this.injected = true;
            ((OnBoardingWeatherFragment_GeneratedInjector) generatedComponent()).injectOnBoardingWeatherFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created on every call and the inflater is cloned with it, so the
        // layouts this fragment inflates see the wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public Hilt_OnBoardingWeatherFragment(Function3<LayoutInflater, ViewGroup, Boolean, T> function3) {
        super(function3);
    }

    /**
     * Runs its body only while contextWrapper is null, so the wrapper and the fix flag are set
     * once and then reused.
     */
    public final void injectIfNecessary() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because this class's getContext calls this method, and
            // calling it here would loop.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before any attach, the host context is null and fragmentGetContextFixDisabled
        // is still false, so null comes back without a wrapper being built.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        injectIfNecessary();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked: only callers that find no manager take the lock, and the inner check
        // keeps them from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
}
