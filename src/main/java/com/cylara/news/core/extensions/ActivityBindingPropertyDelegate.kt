/*
 * Property delegate that gives an activity its view binding. It observes the activity lifecycle
 * from construction, inflates the binding and sets it as the content view on ON_CREATE, and drops
 * it on ON_DESTROY. getValue returns whatever is stored, so the property holds a binding only
 * between those two events.
 */
package com.cylara.news.core.extensions

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.cylara.news.core.ui.NbcActivity

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public class ActivityBindingPropertyDelegate<T : ViewBinding>(
    private val activity: NbcActivity,
    private val viewInflater: (LayoutInflater) -> T,
) : ReadOnlyProperty<AppCompatActivity, T>,
    LifecycleEventObserver {

    private var binding: T? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>,
    ): T = binding as T

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val inflated = viewInflater(activity.layoutInflater)
                binding = inflated
                // The delegate sets the content view itself, so the activity does not need to.
                activity.setContentView(inflated.root)
            }

            Lifecycle.Event.ON_DESTROY -> {
                binding = null
                // Once the activity is destroyed, the delegate stops observing and keeps no
                // binding.
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
