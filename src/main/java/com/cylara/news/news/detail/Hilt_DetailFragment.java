/*
 * Base fragment that injects the detail fragment's dependencies through Hilt and hands out a
 * Hilt-aware context. On attach it wraps the host context once, then injects a single time through
 * a lazily created FragmentComponentManager. getContext and onGetLayoutInflater expose that
 * wrapper, so lookups and inflated views reach the fragment's component. The default view-model
 * factory is wrapped the same way for Hilt view models.
 */
package com.cylara.news.news.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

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

public abstract class Hilt_DetailFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  public Hilt_DetailFragment(Function3<LayoutInflater, ViewGroup, Boolean, T> bindingInflater) {
    super(bindingInflater);
  }

  public ContextWrapper contextWrapper;

  public boolean getContextFixDisabled;

  @Override
  public final Context getContext() {
    // With no host context and the fix flag not disabled, null is returned; with the flag
    // disabled, the cached wrapper is still returned after the host context is gone.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    // The wrapper and the fix flag are both read from the host context on the first call only, and
    // later calls keep them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a Hilt context wrapper so that views this fragment inflates can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to a different activity than the one the cached
    // wrapper came from, because the wrapper is never rebuilt.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    inject();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /** Returns the Hilt-generated {@link FragmentComponentManager} for this class. */
  @Override
  public final FragmentComponentManager componentManager() {
    // Lazily created with double-checked locking; the volatile field lets the unlocked read see a
    // fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;

  private void inject() {
    // The Context overload of onAttach also calls the Activity overload, so one attach can reach
    // this method twice; the flag keeps injection to one call.
    if (!injected) {
      injected = true;
      ((DetailFragment_GeneratedInjector) generatedComponent())
          .injectDetailFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

}
