package com.cylara.news.core.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import java.io.Serializable

/**
 * A lazy value tied to the fragment view lifecycle; it is reset on view destroy and built again on
 * the next read.
 */
@Suppress("UNCHECKED_CAST")
class LifecycleAwareLazy<T>(
    private val fragment: Fragment,
    private val initializer: (LifecycleOwner) -> T,
) : Lazy<T>, Serializable, DefaultLifecycleObserver {
    private val viewLifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    private var _value: Any? = UninitializedValue

    override val value: T
        get() {
            if (_value == UninitializedValue) {
                // The initializer runs before the state check, so with a destroyed view it still
                // runs, but its result is dropped when the error is thrown.
                _value = initializer(viewLifecycleOwner)
                // Subscribe to the view lifecycle so the value is reset
                // when the view is destroyed.
                // If the viewLifecycleOwner is already destroyed we throw an exception
                // immediately.
                viewLifecycleOwner.apply {
                    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        lifecycle.addObserver(this@LifecycleAwareLazy)
                    } else {
                        _value = UninitializedValue
                        error(
                            "Initialization failed because lifecycle has been destroyed!",
                        )
                    }
                }
            }

            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    override fun onDestroy(owner: LifecycleOwner) {
        // Reset before removal so a later read initializes against the new view.
        _value = UninitializedValue
        viewLifecycleOwner.lifecycle.removeObserver(this)
    }
}
