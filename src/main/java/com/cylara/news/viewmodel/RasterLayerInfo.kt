/*
 * Describes one raster animation frame: its index, the frame count, the loop times and the play
 * time, with equality and hashing written out over all four fields.
 */
package com.cylara.news.viewmodel

import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes

/**
 * currentIndex is mutable and part of equals and hashCode, so resetting it in place, as the map
 * delegate does, changes the object's hash.
 */
class RasterLayerInfo(
    var currentIndex: Int,
    val totalSteps: Int,
    val loopTimes: WSIRasterLayerLoopTimes?,
    val playTimeMillis: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RasterLayerInfo) return false

        if (currentIndex != other.currentIndex) return false
        if (totalSteps != other.totalSteps) return false
        if (loopTimes != other.loopTimes) return false
        if (playTimeMillis != other.playTimeMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentIndex.hashCode()
        result = 31 * result + totalSteps.hashCode()
        result = 31 * result + (loopTimes?.hashCode() ?: 0)
        result = 31 * result + playTimeMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "RasterLayerInfo(currentIdx=$currentIndex, totalSteps=$totalSteps, loopTimes=$loopTimes, playTimeMilli=$playTimeMillis)"
    }
}
