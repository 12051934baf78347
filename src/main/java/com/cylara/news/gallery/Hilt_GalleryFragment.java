/*
 * Hilt base fragment that injects a GalleryFragment's members the first time it is attached, using
 * the component from a lazily created FragmentComponentManager. ensureContextWrapper wraps the
 * host context once; getContext then hands out that wrapper while attached, and
 * onGetLayoutInflater inflates views against a Hilt-aware context. Default ViewModels come from
 * Hilt's fragment factory.
 */
package com.cylara.news.gallery;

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

public abstract class Hilt_GalleryFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManagerCache;

  public final Object lock = new Object();

  /**
   * Never reset, so injection happens at most once per fragment instance.
   */
  public boolean injected = false;

  public Hilt_GalleryFragment(Function3 inflate) {
    super(inflate);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      // Marked before injecting, so whichever onAttach overload runs second does not inject again;
      // the cast hands this object to the component's injectGalleryFragment.
      injected = true;
      ((GalleryFragment_GeneratedInjector) generatedComponent()).injectGalleryFragment((GalleryFragment) UnsafeCasts.<GalleryFragment>unsafeCast(this));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attachment to a different activity, because the cached wrapper would still point at
    // the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((GalleryFragment_GeneratedInjector) generatedComponent()).injectGalleryFragment((GalleryFragment) UnsafeCasts.<GalleryFragment>unsafeCast(this));
    }
  }

  public final void ensureContextWrapper() {
    // First call only: later calls reuse the wrapper and the flag, even after detaching.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while detached unless FragmentGetContextFix reported itself disabled; then the
    // cached wrapper is still handed out.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; the volatile field lets calls after the first skip the lock.
    if (componentManagerCache == null) {
      synchronized (lock) {
        if (componentManagerCache == null) {
          componentManagerCache = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * @see androidx.fragment.app.Fragment#getDefaultViewModelProviderFactory()
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Written alongside the wrapper in ensureContextWrapper and read only by getContext.
   */
  public boolean contextFixDisabled;
}
