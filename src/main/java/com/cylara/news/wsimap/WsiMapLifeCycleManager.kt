/*
 * Links a WSIMapView to an AndroidX lifecycle and listens for camera events on the map's EventBus.
 * mapView must be set before the owner starts, because onStart registers on the bus and onStop
 * unregisters. onDestroy calls release, which tears down the map and its radar managers and clears
 * both fields. When the camera goes idle, cameraListener is released. The handlers for camera
 * changes and move starts are empty.
 */
package com.cylara.news.wsimap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.pangea.event.CameraChangedEvent
import com.weather.pangea.event.CameraIdledEvent
import com.weather.pangea.event.CameraMoveStartedEvent
import com.wsi.mapsdk.map.WSIMapView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WsiMapLifeCycleManager : DefaultLifecycleObserver {

    var cameraListener: CameraListener? = null
    var mapView: WSIMapView? = null

    fun release() {
        mapView?.apply {
            wsiMap.eventBus?.apply {
                // The registration check lets release run whether or not onStop already
                // unregistered this object.
                if (isRegistered(this@WsiMapLifeCycleManager)) {
                    unregister(this@WsiMapLifeCycleManager)
                }
            }

            // The map is paused and stopped before its managers and delegate are detached and it
            // is destroyed.
            onPause()
            onStop()

            setDataManager(null)
            setCalloutPresentation(null)

            radarStatusManager?.stop()

            smartRadarManager?.apply {
                setOnSmartRadarListener(null)
                setEnabled(false)
                stop()
            }
            setDelegate(null)
            onDestroy()
        }
        // With both fields cleared, later lifecycle callbacks and another release call do nothing.
        cameraListener = null
        mapView = null
    }

    override fun onResume(owner: LifecycleOwner) {
        mapView?.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraChanged(event: CameraChangedEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraMoveStarted(event: CameraMoveStartedEvent?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraMoveStopped(event: CameraIdledEvent?) {
        // cameraListener is released but not cleared, so the next idle event calls release on it
        // again.
        cameraListener?.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onStart(owner: LifecycleOwner) {
        mapView?.apply {
            onStart()
            wsiMap.eventBus.register(this@WsiMapLifeCycleManager)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        mapView?.apply {
            onStop()
            wsiMap.eventBus.unregister(this@WsiMapLifeCycleManager)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        mapView?.onPause()
    }
}
