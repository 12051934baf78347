/*
 * Hosts an NbcAdView inside Compose, centred in a Box that takes the caller's modifier. The
 * factory builds the view with a fresh id, the ad config and a listener that wraps the callbacks.
 * The update step applies the fluid flag and the config again. On release or detach, every NBC ad
 * listener is removed from the view.
 */
package com.cylara.news.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.view.NbcAdView

@Composable
fun NbcAdViewComposable(
    modifier: Modifier, // required from call site
    ads: Ads,
    fluidAd: Boolean = false,
    onLoaded: ((NbcAdView) -> Unit)? = null,
    onFailed: ((NbcAdView) -> Unit)? = null
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Each lambda is remembered with its inputs as keys, so a new factory or update lambda is
        // created only when those inputs change.
        SafeAndroidView<NbcAdView>(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            factory = remember(onLoaded, onFailed, ads) {
                { context: Context ->
                    NbcAdView(context).apply {
                        // A generated id gives this platform view an identity that is distinct
                        // from other views that have generated ids.
                        id = View.generateViewId()
                        setAdConfig(ads)
                        addAdListener(NbcAdListenerImpl(onLoaded, onFailed))
                    }
                }
            },
            update = remember(fluidAd, ads) {
                { view: NbcAdView ->
                    view.isFluidAd = fluidAd
                    // The config is set here as well as in the factory, so the update step applies
                    // the current ads to the view it receives.
                    view.setAdConfig(ads)
                }
            },
            onRelease = remember { { view: NbcAdView -> view.removeAllNBCAdListeners() } },
            onDetach = remember { { view: NbcAdView -> view.removeAllNBCAdListeners() } }
        )
    }
}
