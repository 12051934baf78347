package com.cylara.news.wsimap

import com.weather.pangea.map.camera.CameraPosition

/**
 * Hears where the map camera went; [release] is called once the camera has stopped moving.
 */
interface CameraListener {
    /**
     * Both have empty defaults, so an implementer overrides only what it needs.
     */
    fun onCameraChanged(cameraPosition: CameraPosition) {}
    fun release() {}
}
