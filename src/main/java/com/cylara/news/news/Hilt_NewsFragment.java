/*
 * Gives the news fragment its Hilt wiring: a lazily built component manager, a wrapped context,
 * one-time member injection and a Hilt view-model factory. Attachment drives the order: either
 * onAttach overload first wraps the base context, then on the first attach asks
 * generatedComponent, which builds the manager, to inject the NewsFragment subclass. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so code and views under this fragment see the
 * Hilt context rather than the raw host.
 */
package com.cylara.news.news;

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

public abstract class Hilt_NewsFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked first check in componentManager sees a manager only once it is
     * fully built.
     */
    public volatile FragmentComponentManager componentManagerInstance;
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
                // Checked again under the lock so two threads that both saw null still create only
                // one manager.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    public final void initContextWrapper() {
        // Does work only on the first call, so later calls keep the first wrapper and the flag
        // value read at that time.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before the first attach, both the base context and the flag are unset, so this returns
        // null. After detach, it returns the old wrapper only if the flag was read as true.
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
        // Throws if an earlier attach wrapped a context whose activity differs from this one,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag keeps injection to a single run, even when both overloads run for one attach or
        // the fragment is attached again.
        if (!this.injected) {
            this.injected = true;
            ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's own context afresh instead of reusing the stored
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is handed to Hilt as the delegate for view models it does
        // not provide itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_NewsFragment(Function3 function3) {
        super(function3);
        // Created in the constructor, before any caller can reach componentManager and synchronize
        // on it.
        this.componentManagerLock = new Object();
        this.injected = false;
    }
}
