/*
 * The binding's lifetime follows the fragment's view lifecycle, not the fragment's own, so a
 * fragment whose view is recreated binds the new view on its next read.
 */
package com.cylara.news.core.extensions

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment view on first read and clears the binding when the view lifecycle ends, after
 * running [onDestroyView] on it.
 */
public class FragmentViewBindingPropertyDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T,
    private val onDestroyView: (T.() -> Unit)? = null,
) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null) {
            // requireView throws if no view exists yet or any longer, so read the property only
            // while the view is alive.
            binding = viewBinder(thisRef.requireView())
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // The observer is added only on the first bind, so each view instance gets one
            // observer.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        return binding!!
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The callback runs while the binding is still set, before it is cleared.
            binding?.let { onDestroyView?.invoke(it) }
            binding = null
            source.lifecycle.removeObserver(this)
        }
    }
}
