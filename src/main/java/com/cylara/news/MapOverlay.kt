/*
 * Defines the fixed catalogue of weather map overlays as one top-level list, built once when first
 * read and shared by every caller. Each OverlayCategory pairs a section title string with its
 * Overlay entries. Each entry gives a plain overlay name string plus string and drawable resource
 * ids for its label, description and icon.
 */
package com.cylara.news

import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Three categories in this order: storm with three overlays, traffic with two and alerts with six,
 * eleven in all. Every overlay name is distinct, so a lookup by wsiOverlayName finds at most one
 * entry. Names are plain strings, so the compiler does not check them. Each alert entry has its
 * own ic_alerts_ icon, while the storm and traffic entries use ic_overlay_ icons.
 */
val overlayCategories: List<OverlayCategory> = listOf(
    OverlayCategory(
        R.string.wsi_OverlayStorm_category,
        listOf(
            Overlay(
                wsiOverlayName = "StormTracks",
                displayName = R.string.wsi_OverlayStormTracks,
                description = R.string.wsi_OverlayStormTracksDescription,
                icon = R.drawable.ic_overlay_storm_track
            ),
            Overlay(
                wsiOverlayName = "Lightning",
                displayName = R.string.wsi_OverlayLightning,
                description = R.string.wsi_OverlayLightningDescription,
                icon = R.drawable.ic_overlay_lightning
            ),
            Overlay(
                wsiOverlayName = "TropicalTracks",
                displayName = R.string.wsi_OverlayTropicalTrack,
                description = R.string.wsi_OverlayTropicalTrackDescription,
                icon = R.drawable.ic_overlay_tropical_track
            )
        )
    ),
    OverlayCategory(
        R.string.wsi_OverlayTraffic_category,
        listOf(
            Overlay(
                wsiOverlayName = "TrafficFlows",
                displayName = R.string.wsi_OverlayTrafficFlows,
                description = R.string.wsi_OverlayTrafficFlowsDescription,
                icon = R.drawable.ic_overlay_traffic_flow
            ),
            Overlay(
                wsiOverlayName = "TrafficIncidents",
                displayName = R.string.wsi_OverlayTrafficIncidents,
                description = R.string.wsi_OverlayTrafficIncidentsDescription,
                icon = R.drawable.ic_overlay_traffic_incident
            )
        )
    ),
    OverlayCategory(
        R.string.wsi_OverlayAlert_category,
        listOf(
            Overlay(
                wsiOverlayName = "WeatherAlertsMarine",
                displayName = R.string.wsi_OverlayWeatherAlertsMarine,
                description = R.string.wsi_OverlayWeatherAlertsMarineDescription,
                icon = R.drawable.ic_alerts_marine
            ),
            Overlay(
                wsiOverlayName = "WeatherAlertsFlood",
                displayName = R.string.wsi_OverlayWeatherAlertsFlood,
                description = R.string.wsi_OverlayWeatherAlertsFloodDescription,
                icon = R.drawable.ic_alerts_flood
            ),
            Overlay(
                wsiOverlayName = "WeatherAlertsOther",
                displayName = R.string.wsi_OverlayWeatherAlertsOther,
                description = R.string.wsi_OverlayWeatherAlertsOtherDescription,
                icon = R.drawable.ic_alerts_others
            ),
            Overlay(
                wsiOverlayName = "WeatherAlertsSevere",
                displayName = R.string.wsi_OverlayWeatherAlertsSevere,
                description = R.string.wsi_OverlayWeatherAlertsSevereDescription,
                icon = R.drawable.ic_alerts_severe
            ),
            Overlay(
                wsiOverlayName = "WeatherAlertsTropical",
                displayName = R.string.wsi_OverlayWeatherAlertsTropical,
                description = R.string.wsi_OverlayWeatherAlertsTropicalDescription,
                icon = R.drawable.ic_alerts_tropical
            ),
            Overlay(
                wsiOverlayName = "WeatherAlertsWinter",
                displayName = R.string.wsi_OverlayWeatherAlertsWinter,
                description = R.string.wsi_OverlayWeatherAlertsWinterDescription,
                icon = R.drawable.ic_alerts_winter
            )
        )
    )
)
