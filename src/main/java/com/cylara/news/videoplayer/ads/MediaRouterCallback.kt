/*
 * Mirrors user-route volume changes into the ad volume: zero mutes, any other level restores full
 * volume. It then refreshes the volume button and the mute listener.
 */
package com.cylara.news.videoplayer.ads

import android.media.MediaRouter

class MediaRouterCallback(private val view: NbcPrerollAdView) :
    MediaRouter.SimpleCallback() {
    override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        if (view.isFwContextInitialized) {
            view.fwContext.adVolume = if (info.volume == 0) 0.0f else 1.0f
            view.mediaControlPanel?.updateVolumeButton()
            view.listener?.onMuteChanged(view.fwContext.adVolume == 0.0f)
        }
    }
}
