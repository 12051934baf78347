/*
 * Hosts an Android view in Compose through AndroidView and adds an onDetach hook that fires when
 * the created view is detached from its window. The factory is wrapped inside remember with no
 * keys, so the factory and onDetach captured at first composition are kept across recompositions.
 * The view is then passed on with onRelease and update.
 */
package com.cylara.news.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

@Composable
fun <T : View> SafeAndroidView(
    factory: (context: Context) -> T,
    modifier: Modifier = Modifier,
    update: (view: T) -> Unit,
    onDetach: (view: T) -> Unit = NoOpUpdate,
    onRelease: (view: T) -> Unit = NoOpUpdate
) {
    // Wraps the factory so onDetach runs once when the created view leaves its window.
    val factoryWithDetach: (context: Context) -> T = remember {
        { context: Context ->
            factory(context).also { view: T ->
                view.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            // Removing the listener first means a later reattach and detach of the
                            // same view will not call onDetach again.
                            view.removeOnAttachStateChangeListener(this)
                            onDetach(view)
                        }
                    }
                )
            }
        }
    }
    // With onReset set to null, the view is released rather than reused when it leaves a reusable
    // layout.
    AndroidView(
        factory = factoryWithDetach,
        modifier = modifier,
        onReset = null,
        onRelease = onRelease,
        update = update
    )
}
