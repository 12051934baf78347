/*
 * Hilt base fragment for a view-binding fragment: on attach it wraps the host context once, marks
 * injection as done, and from then on returns that wrapper from getContext and inflates views
 * against a Hilt-aware context. The component manager is created lazily and shared by later calls,
 * and default ViewModels come from Hilt's fragment factory. Both onAttach overloads run the same
 * steps, and the injected flag keeps them from repeating when both run for one fragment.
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

public abstract class Hilt_GalleryDetailFragment<T extends ViewBinding> extends NbcFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and then kept; getContext returns it while the fragment has
   * a host.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManagerCache;

  public final Object lock = new Object();

  /**
   * Set before the component is fetched, so a repeated onAttach through either overload skips the
   * block.
   */
  public boolean injected = false;

  public Hilt_GalleryDetailFragment(Function3 inflate) {
    super(inflate);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Called after super.onAttach, so super.getContext() already holds the host context being
    // wrapped.
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // No members are injected into GalleryDetailFragment.
      GalleryDetailFragment_GeneratedInjector injector = (GalleryDetailFragment_GeneratedInjector) generatedComponent();
      GalleryDetailFragment fragment = (GalleryDetailFragment) UnsafeCasts.<GalleryDetailFragment>unsafeCast(this);
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if an existing wrapper belongs to a different activity than the one now attaching,
    // since the wrapper is never rebuilt.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // No members are injected into GalleryDetailFragment.
      GalleryDetailFragment_GeneratedInjector injector = (GalleryDetailFragment_GeneratedInjector) generatedComponent();
      GalleryDetailFragment fragment = (GalleryDetailFragment) UnsafeCasts.<GalleryDetailFragment>unsafeCast(this);
    }
  }

  public final void ensureContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both even if the
    // host changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null and this returns null instead of the cached
    // wrapper, unless FragmentGetContextFix reported itself disabled, in which case the wrapper is
    // still returned.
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
    // Double-checked locking on the volatile field creates only one manager even when first calls
    // race.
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
    // Views inflated for this fragment get a Hilt context wrapper around the inflater's own
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * False until ensureContextWrapper first runs; read only by getContext.
   */
  public boolean contextFixDisabled;
}
