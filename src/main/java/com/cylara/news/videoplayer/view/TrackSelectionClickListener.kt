/*
 * Handles a tap on one track row in the settings list by pinning the player to that track and
 * closing the menu. It builds an override for the single track index in the group, enables the
 * track's type again and replaces the player's parameters, then passes the chosen name to the
 * adapter and dismisses the settings window.
 */
package com.cylara.news.videoplayer.view

import android.view.View

import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride

import com.google.common.collect.ImmutableList

class TrackSelectionClickListener(
    val player: Player,
    val trackGroup: TrackGroup,
    val trackInformation: NbcPlayerControlView.TrackInformation,
    val trackSelectionAdapter: NbcPlayerControlView.TrackSelectionAdapter,
    val controlView: NbcPlayerControlView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val parameters = player.trackSelectionParameters
        // setOverrideForType replaces any existing override for the same track type, so only this
        // one remains for it.
        val parametersBuilder = parameters.buildUpon()
            .setOverrideForType(
                TrackSelectionOverride(
                    trackGroup,
                    ImmutableList.of(trackInformation.trackIndex)
                )
            )
            .setTrackTypeDisabled(
                trackInformation.trackGroupInformation.type, false
            )
        player.trackSelectionParameters = parametersBuilder.build()
        trackSelectionAdapter.onTrackSelection(trackInformation.trackName)
        controlView.dismissSettingsWindow()
    }
}
