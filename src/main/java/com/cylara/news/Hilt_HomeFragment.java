/*
 * Adds Dagger Hilt wiring to HomeFragment on top of NbcFragment. On attach it builds a context
 * wrapper, checks that the fragment is not being reattached to a different activity, and injects
 * the fragment once through HomeFragment_GeneratedInjector. getContext and onGetLayoutInflater
 * hand out wrapped contexts, and default ViewModel creation goes through Hilt's fragment factory.
 * contextWrapper is filled only by injectIfNecessary, which getContext and both onAttach overloads
 * call before using it.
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

public abstract class Hilt_HomeFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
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
        // Passes when no wrapper exists yet or when the existing one leads back to this same
        // activity; a fragment kept across recreation and attached to a new activity fails the
        // check.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        // The flag limits injection to one call, because androidx's onAttach(Context) also calls
        // onAttach(Activity) when there is a host activity, so both overloads reach this point.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!this.injected) {
            this.injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNecessary() {
        if (this.contextWrapper == null) {
            // Reads super.getContext() because calling the overridden getContext here would lead
            // straight back into this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper around the inflater's context, so views inflated with it
        // get a context linked to this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public Hilt_HomeFragment(Function3<LayoutInflater, ViewGroup, Boolean, T> function3) {
        super(function3);
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag is false;
        // injectIfNecessary is what sets that flag, so before its first run the flag is false.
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
        // Double-checked: the lock is taken only while no manager exists, and the inner check
        // stops a second manager from being created by a racing caller.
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
