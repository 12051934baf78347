/*
 * Adds Hilt dependency injection to SectionFragment on top of NbcFragment. The first onAttach
 * wraps the host context and injects the fields through a FragmentComponentManager that is built
 * on demand. getContext, the ViewModel factory and the layout inflater are all routed through
 * Hilt, so code that reads injected fields needs onAttach to have run first.
 */
package com.cylara.news.news.section;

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

public abstract class Hilt_SectionFragment<T extends ViewBinding> extends NbcFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile pairs with the double-checked locking in componentManager, so a thread never sees a
   * half-built manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injection so that both onAttach overloads, or a repeated attach, inject at most once.
   */
  public boolean injected = false;

  public Hilt_SectionFragment(Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          // Reached by only one thread: a thread that waited on the lock finds the field already
          // set and skips this line.
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // The wrapper is built from super.getContext(), so it needs the fragment to be attached.
      // onAttach calls this only after super.onAttach.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Unless the context fix is disabled, there is no context before the fragment is attached.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // After a detach with the fix disabled, super.getContext() is null, yet the wrapper from the
    // first attach is still returned.
    initContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Throws if the fragment already wrapped a context whose activity differs from the one now
    // attaching.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!injected) {
      // The flag is set before calling the injector, so even a re-entrant attach skips injection.
      injected = true;
      ((SectionFragment_GeneratedInjector) generatedComponent()).injectSectionFragment(UnsafeCasts.<SectionFragment>unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((SectionFragment_GeneratedInjector) generatedComponent()).injectSectionFragment(UnsafeCasts.<SectionFragment>unsafeCast(this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels are created through Hilt's factory, which is handed the framework default factory
    // as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context ties views inflated for this fragment to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }
}
