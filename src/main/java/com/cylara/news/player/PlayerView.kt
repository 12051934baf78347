/*
 * Hosts a PlayerFragment in a 16:9 FragmentContainerView and ties its playback to the host
 * lifecycle. A disposable effect records the fragment in remembered state, pauses it when the host
 * pauses, and forgets it when the host is destroyed. Leaving the composition also pauses it. The
 * AndroidView update step attaches the fragment synchronously under the given tag, and the release
 * step removes whichever fragment is still recorded.
 */
package com.cylara.news.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldato.nbcots.nbcphiladelphia.android.R

@Composable
fun PlayerView(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    fragment: PlayerFragment,
    fragmentContainerTag: String
) {
    // Non-null only while a fragment is attached to a live host; onRelease reads it to decide
    // whether anything must be removed.
    var retainedFragment by remember { mutableStateOf<PlayerFragment?>(null)}
    // Keyed on Unit, so it runs once per entry into composition and keeps the fragment captured at
    // that time.
    DisposableEffect(Unit) {
        retainedFragment = fragment
        val observer = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                retainedFragment?.pauseIfPlaying()
            }

            // With the state cleared, onRelease skips removal for a host that has already been
            // destroyed.
            override fun onDestroy(owner: LifecycleOwner) {
                retainedFragment = null
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // Pauses the captured fragment, not retainedFragment, so the pause still happens after
        // onDestroy cleared the state.
        onDispose {
            fragment.pauseIfPlaying()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Box(
        modifier = Modifier.aspectRatio(16f / 9f)
    ) {
        AndroidView(
            factory = { context ->
                FragmentContainerView(context).apply { id = R.id.fragment_container }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = {
                // Detach the hosted fragment when the view leaves the composition (also when the
                // host is torn down after its state was saved, e.g. on a rotation)
                retainedFragment?.let { hosted ->
                    fragmentManager.commitNow(allowStateLoss = true) { remove(hosted) }
                }
            },
            update = { _ ->
                fragmentManager.commitNow {
                    // commitNow attaches the fragment before update returns, and the tag lets the
                    // manager find it later; this runs on every update.
                    replace(R.id.fragment_container, fragment, fragmentContainerTag)
                }
                retainedFragment = fragment
            }
        )
    }
}
