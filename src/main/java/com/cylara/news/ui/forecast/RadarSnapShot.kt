/*
 * Shows a clickable radar card: a map centred on the user's current location with a marker, a
 * precipitation badge over the map, an open-radar button, and the location's name with an icon. A
 * LaunchedEffect receives location updates from the view model and stores them in remembered
 * state. Each update moves the map camera and replaces the marker. The map view reference only
 * exists once WsiMapViewComposable calls its ready callback, which then places the marker for
 * whichever location is already stored. The card, the map and the button all call the same
 * onClick.
 */
package com.cylara.news.ui.forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isTwcLocation
import com.cylara.news.network.model.config.Radars
import com.cylara.news.ui.compose.BasicCard
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelStyle
import com.cylara.news.utils.createLocationMarker
import com.cylara.news.utils.mapTypeFromTitle
import com.cylara.news.viewmodel.LocationViewModel
import com.veldato.nbcots.nbcphiladelphia.android.R
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.markers.WSIMarkerView

/**
 * The whole card surface, the map's own click handler and the pill button all forward to onClick.
 */
@Composable
fun RadarSnapShot(
    locationViewModel: LocationViewModel,
    modifier: Modifier,
    mapTitle: String,
    items: ArrayList<Radars>?,
    onClick: () -> Unit
) {
    val location = remember { mutableStateOf<Location?>(null) }
    // Starts at 0, which the icon row treats as "no icon yet" until the first location arrives.
    val locationIconRes = remember { mutableIntStateOf(0) }
    val labelStringRes = stringResource(R.string.live_radar)

    // These are plain locals captured by the closures below, not Compose state, so assigning them
    // never triggers recomposition.
    var markerInstance: WSIMarkerView? = remember { null }
    var mapViewInstance: WSIMapView? = remember { null }
    val radarLabel = remember { mutableStateOf(labelStringRes) }
    val mapIconRes = remember { mutableIntStateOf(0) }
    // Keyed on mapTitle, so the map type is only worked out again when the title changes.
    val mapType = remember(mapTitle) { derivedStateOf { mapTypeFromTitle(mapTitle) } }
    val openRadarContent = stringResource(R.string.open_radar_button)
    // Falls back to an empty name while no location has arrived, so the description still
    // resolves.
    val radarMapContentDescription = stringResource(
        R.string.radar_map_of_location,
        location.value?.name ?: ""
    )

    // Moves the camera to the location and replaces the previous marker with a new one.
    fun updateRadarMarker(location: Location?) {
        // A null location leaves the camera and any existing marker as they are.
        if (location == null) return
        // Removing the old marker first keeps at most one location marker on the map.
        markerInstance?.let { mapViewInstance?.wsiMap?.removeMarker(it) }
        // If the map view isn't ready yet, newMarker is null, so markerInstance is cleared and
        // onMapViewReady places the marker later.
        val newMarker = mapViewInstance?.let {
            // Zoom 6.0 is a fixed regional view centred on the location's coordinates.
            it.wsiMap.moveCamera(CameraPositionBuilder().setTarget(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            ).setZoom(6.0).build())
            it.wsiMap.createLocationMarker(location)
        }
        markerInstance = newMarker
        // Uses the same "RadarSnapshot <fullName>" pattern as the tagName passed to the map
        // composable.
        mapViewInstance?.tag = "RadarSnapshot ${location.fullName}"
    }

    // Remembered once, so the same lambda instance is passed on every recomposition. It covers a
    // location that arrived before the map was ready.
    val onMapViewReady = remember<(WSIMapView) -> Unit> {
        { mapView ->
            mapViewInstance = mapView
            updateRadarMarker(location.value)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // The Unit key starts the observer once and keeps it for as long as this composable stays in
    // the composition.
    LaunchedEffect(Unit) {
        locationViewModel.observeCurrentLocation { loc ->
            location.value = loc
            // Any location that fails isTwcLocation, and a null location, gets the location_other
            // icon.
            locationIconRes.intValue = if (loc != null && loc.isTwcLocation()) R.drawable.location_current else R.drawable.location_other
            updateRadarMarker(location.value)
        }
    }

    // Drops the map and marker references when the card leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            markerInstance = null
            mapViewInstance = null
        }
    }

    // indication = null means tapping the card shows no ripple.
    BasicCard(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        Box {
            // clearAndSetSemantics replaces everything the map exposes to accessibility with one
            // content description of the location.
            WsiMapViewComposable(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics {
                        contentDescription = radarMapContentDescription
                    }
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.radar_card_height_size)),
                tagName = "RadarSnapshot ${location.value?.fullName}",
                mapType = mapType.value,
                animate = true,
                alertList = items,
                wsiLayerActiveModel = radarLabel,
                handleMapViewClick = onClick,
                currentScale = mapIconRes,
                callbackTest = { mapView ->
                    onMapViewReady(mapView)
                }
            )
            // Pins the precipitation badge 8dp from the map's bottom-right corner.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp)
            ) {
                Text(
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.overlay60),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .semantics(mergeDescendants = false) {},
                    text = stringResource(R.string.precipitation),
                    color = colorResource(R.color.primaryDark),
                    style = MaterialTheme.typography.bodyLargeStyle()
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The background and clip use the same 16dp rounded shape, so the ripple from
            // clickable stays inside the pill.
            Box(
                modifier = Modifier
                    .background(
                        shape = RoundedCornerShape(16.dp),
                        color = colorResource(R.color.greyscale003)
                    )
                    .clip(shape = RoundedCornerShape(16.dp))
                    .clickable { onClick() }
                    .semantics(mergeDescendants = true) {}
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 7.dp),
                    text = openRadarContent,
                    color = colorResource(R.color.labelColorPrimary),
                    style = MaterialTheme.typography.captionStyle()
                )
            }
            // The weighted spacer pushes the location row to the end of the row.
            Spacer(Modifier.weight(1f))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
            ) {
                //Location marker icon
                if (locationIconRes.intValue > 0) {
                    // Only drawn once an update has set a real drawable id. The empty content
                    // description leaves it to the name text beside it.
                    Image(
                        painter = painterResource(locationIconRes.intValue),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp)
                    )
                }

                Spacer(Modifier.size(6.dp))
                // Shows nothing until a non-null location arrives.
                Text(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                    text = location.value?.fullName ?: "",
                    color = colorResource(R.color.labelColorPrimary),
                    style = MaterialTheme.typography.labelStyle()
                )
            }
        }
    }
}
