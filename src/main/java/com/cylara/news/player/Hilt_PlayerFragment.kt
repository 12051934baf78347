/*
 * Sets up dependency injection for PlayerFragment, which inflates fragment_player and binds it
 * with bindFun. A FragmentComponentManager is built lazily, and the fragment is injected once, on
 * its first attach. The context and layout inflater the fragment hands out are wrapped so that
 * lookups go through the fragment's component. onAttach has to run before getContext can return
 * the wrapper. Default view models come from a factory that wraps the fragment's usual one.
 */
package com.cylara.news.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cylara.news.NbcFragment
import com.veldato.nbcots.nbcphiladelphia.android.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.UnsafeCasts

abstract class Hilt_PlayerFragment<T : ViewBinding>(
  bindFun: (View) -> T,
) : NbcFragment<T>(R.layout.fragment_player, bindFun), GeneratedComponentManagerHolder {
  /**
   * Volatile together with the locked second check in componentManager() means only one manager is
   * ever built, even when several threads ask at once.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null

  private var contextWrapper: ContextWrapper? = null

  /**
   * Read only once, when the wrapper is first built. It decides whether getContext keeps returning
   * the old wrapper after the fragment is detached.
   */
  private var disableGetContextFix: Boolean = false

  private val injectedLock: Any = Any()

  /**
   * Both onAttach overloads may run for the same attach, so this flag makes sure the injector runs
   * only once per instance.
   */
  private var injected: Boolean = false

  /**
   * @return The component managing the injection of this Fragment.
   */
  public override fun componentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(injectedLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureContextWrapper()
    if (!injected) {
      injected = true
      (generatedComponent() as PlayerFragment_GeneratedInjector).injectPlayerFragment(
          UnsafeCasts.unsafeCast<PlayerFragment>(this))
    }
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapperActivity: Context? = contextWrapper
    // Fails when a fragment that keeps its wrapper is attached again to a different activity from
    // the one the wrapper was built for.
    Preconditions.checkState(wrapperActivity == null ||
        FragmentComponentManager.findActivity(wrapperActivity) === activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    ensureContextWrapper()
    if (!injected) {
      injected = true
      (generatedComponent() as PlayerFragment_GeneratedInjector).injectPlayerFragment(
          UnsafeCasts.unsafeCast<PlayerFragment>(this))
    }
  }

  private fun ensureContextWrapper() {
    // The wrapper is built once per instance, and every later attach reuses it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext() as Context?, this)
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext() as Context?)
    }
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // The inflater is cloned with a context that wraps it, so inflated views resolve through this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
  }

  override fun getContext(): Context? {
    // Once the fragment is detached, super.getContext() is null. Null is then returned instead of
    // the stale wrapper, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    ensureContextWrapper()
    return contextWrapper
  }

  public override fun generatedComponent(): Any = componentManager().generatedComponent()

  @get:MainThread
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
