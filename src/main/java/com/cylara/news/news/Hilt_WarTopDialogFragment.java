/*
 * Gives the war top dialog its Hilt wiring and its layout. The constructor passes the layout
 * resource to DialogFragment, and attachment sets up a wrapped context and one-time injection. On
 * the first onAttach the base context is wrapped once, then generatedComponent lazily builds the
 * component manager and injects the WarTopDialogFragment subclass. getContext and
 * onGetLayoutInflater return wrapped contexts, and the default view-model factory goes through
 * Hilt.
 */
package com.cylara.news.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WarTopDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile for the double-checked lock: readers outside the lock see either null or a finished
     * manager.
     */
    public volatile FragmentComponentManager componentManagerInstance;
    /**
     * Initialized with the field, so it exists before any componentManager call can synchronize on
     * it.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Starts false and is set just before the first injection, never reset.
     */
    public boolean injected = false;

    public Hilt_WarTopDialogFragment() {
        // The dialog shows its layout, which the subclass binds in onViewCreated.
        super(com.veldato.nbcots.nbcphiladelphia.android.R.layout.fragment_war_top_dialog);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                // The second null test inside the lock stops a racing thread from replacing a
                // manager another thread has just made.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    public final void initContextWrapper() {
        // Only the first call does work, so contextFixDisabled keeps the value read at the first
        // attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before any attach; after detach it still returns the stored wrapper only
        // when contextFixDisabled was read as true.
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
        // Reattaching to a different activity fails here, because the stored wrapper would still
        // resolve to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guard so injection runs once, even if both onAttach overloads fire or the dialog is
        // attached again.
        if (!this.injected) {
            this.injected = true;
            ((WarTopDialogFragment_GeneratedInjector) generatedComponent()).injectWarTopDialogFragment((WarTopDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((WarTopDialogFragment_GeneratedInjector) generatedComponent()).injectWarTopDialogFragment((WarTopDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context on every call rather than reusing contextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory serves as Hilt's delegate for view models Hilt does not create
        // itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
