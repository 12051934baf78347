/*
 * One-off player event wrapping media3 Tracks, where equality, hashing and the string form all
 * depend only on track.
 */
package com.cylara.news.player

import androidx.media3.common.Tracks

class TrackChange(val track: Tracks) :
    OneOffPlayerState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackChange) return false
            if (track != other.track) return false
            return true
        }
        override fun hashCode(): Int {
            return track.hashCode()
        }
        override fun toString(): String {
            return "TrackChange(track=$track)"
        }
    }
