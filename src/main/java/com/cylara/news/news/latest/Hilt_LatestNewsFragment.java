/*
 * Supplies LatestNewsFragment with Hilt injection tied to its lifecycle. onAttach creates a
 * context wrapper once, then the fragment is injected from a generated component held by a lazily
 * built FragmentComponentManager, at most once per instance. getContext hands out the wrapper, and
 * onGetLayoutInflater clones the inflater with one, so lookups made from the fragment or its views
 * reach its component. ViewModel creation is routed through Hilt's fragment factory, and the
 * binding function passes straight to NbcFragment.
 */
package com.cylara.news.news.latest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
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

public abstract class Hilt_LatestNewsFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LatestNewsFragment(Function3 function) {
    super(function);
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Guards against injecting twice when both onAttach overloads run or the fragment is attached
    // again.
    if (!injected) {
      injected = true;
      ((LatestNewsFragment_GeneratedInjector) this.generatedComponent()).injectLatestNewsFragment((LatestNewsFragment) UnsafeCasts.<LatestNewsFragment>unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper =  contextWrapper;
    // A second attach must find the same activity behind the existing wrapper; otherwise
    // checkState throws IllegalStateException, since the wrapper would keep the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((LatestNewsFragment_GeneratedInjector) this.generatedComponent()).injectLatestNewsFragment((LatestNewsFragment) UnsafeCasts.<LatestNewsFragment>unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first null check avoids locking on the common path; the second, inside the lock,
    // prevents two threads each creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  public final void initContextWrapper() {
    // Creates the wrapper only when none exists; later attaches reuse it along with the flag read
    // here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Mirrors a detached fragment: a null host context gives null unless the fix flag is set, and
    // the flag is false until the first initContextWrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The parent inflater is cloned so views inflated by this fragment get a context wrapped for
    // Hilt.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
