/*
 * Base class for screens that own a view binding. The subclass supplies either a generated binding
 * inflater or a layout id with a bind function, and both are folded into one factory that
 * onCreateView calls. The binding is kept only from onCreateView to onDestroyView, and reads
 * outside that span fail fast. Companion helpers guard navigation against stale events and compare
 * elapsed wall-clock time.
 */
package com.cylara.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Base of the app's screens: inflates the view binding given by the subclass and holds it while the
 * view exists. New intents reaching the home activity are passed on through handleNewIntent.
 */
abstract class NbcFragment<T : ViewBinding> private constructor(
    private val createBinding: (LayoutInflater, ViewGroup?) -> T,
) : LifecycleFragment() {

    /**
     * Passes false for attachToParent because the fragment manager adds the returned root to its
     * container itself.
     */
    constructor(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T) :
        this({ inflater, parent -> bindingInflater(inflater, parent, false) })

    /**
     * Inflates the layout and binds the view to it.
     */
    constructor(@LayoutRes layoutId: Int, bind: (View) -> T) :
        this({ inflater, parent -> bind(inflater.inflate(layoutId, parent, false)) })

    /**
     * A nullable backing field, so the view hierarchy can be released when the view is destroyed
     * while the fragment instance lives on.
     */
    private var _binding: T? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    val binding: T
        get() = checkNotNull(_binding) { "${javaClass.simpleName} binding used outside its view lifecycle" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only after the superclass teardown has run; from here on any read of binding
        // throws IllegalStateException through checkNotNull.
        _binding = null
    }

    open fun handleNewIntent(intent: Intent) {
        // ignore by default
    }

    /**
     * Large screens (R.bool.isATablet), whose layouts follow the orientation.
     */
    fun isDeviceSupported(): Boolean = resources.getBoolean(R.bool.isATablet)

    /**
     * Added, not being removed and with a view, so resources and the binding may be used.
     */
    fun isFragmentActive(): Boolean = isAdded && !isRemoving && view != null

    /**
     * hasElapsedSeconds truncates to whole seconds before comparing. With 2,500 ms since the mark
     * and 2 seconds asked, 2 > 2 is false; it turns true only from 3,000 ms.
     */
    companion object {
        /**
         * Navigates by action or destination id only while the fragment is resumed-or-started and
         * still the current destination, so a late event cannot navigate twice.
         */
        fun navigateTo(fragment: Fragment, controller: NavController, destination: Int) {
            if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            // Only the primary navigation fragment of its manager may navigate, so a fragment that
            // has been replaced but is still started does nothing.
            if (fragment.parentFragmentManager.primaryNavigationFragment !== fragment) return
            val current = controller.currentDestination ?: return
            // Accepts either an action of the current destination or any node id in the graph; an
            // id matching neither is ignored, so navigate is never handed an unknown id.
            if (current.getAction(destination) != null || controller.graph.findNode(destination) != null) {
                controller.navigate(destination)
            }
        }

        /**
         * True when more than the given number of seconds have passed since the time in millis.
         */
        fun hasElapsedSeconds(sinceMillis: Long, seconds: Long): Boolean =
            (System.currentTimeMillis() - sinceMillis) / 1000 > seconds
    }
}
