/*
 * Renders one entry of a saved-locations list in Compose. Locations whose type is "saved" get a
 * bordered card, and any other type gets a compact text row. The card combines device state
 * (location permission, location service, background location) with the caller's
 * GpsPermissionState to choose the subtitle, the GPS switch and the expand chevron. The editing
 * MutableState is shared with the caller and switches the card between tap actions and delete or
 * reorder icons. Every action goes out through an optional callback, so a null callback leaves its
 * control inert, and expansion only changes when the caller passes a new expanded value back in.
 */
package com.cylara.news.ui.locations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylara.news.extension.hasLocationPermission
import com.cylara.news.extension.isLocationServiceEnabled
import com.cylara.news.model.room.Location
import com.cylara.news.model.room.isGpsLocation
import com.cylara.news.model.room.isDefaultLocation
import com.cylara.news.ui.compose.switchColors
import com.cylara.news.ui.compose.theme.bodyLargeStyle
import com.cylara.news.ui.compose.theme.captionStyle
import com.cylara.news.ui.compose.theme.labelPrimaryStyle
import com.cylara.news.ui.compose.theme.monoStyle
import com.veldato.nbcots.nbcphiladelphia.android.R
import java.util.Locale

/**
 * Picks the layout by an exact match on locationType, so any other value, including an empty one,
 * falls to the recent row. Each branch receives only some of the parameters.
 */
@Composable
fun SavedLocationItem(
    modifier: Modifier = Modifier,
    location: Location,
    onClick: ((Location) -> Unit)? = null,
    editing: MutableState<Boolean>,
    gpsState: GpsPermissionState?,
    onRemove: ((Location) -> Unit)? = null,
    expanded: Boolean = false,
    onToggleExpanded: ((Boolean) -> Unit)? = null,
    alertsOn: Boolean = false,
    onSave: ((Location, Boolean) -> Unit)? = null,
    hideDivider: Boolean = false,
    topContent: @Composable (() -> Unit)? = null,
) {
    if (location.locationType == "saved") {
        LocationCard(
            modifier = modifier,
            onClick = onClick,
            editing = editing,
            onRemove = onRemove,
            expanded = expanded,
            onToggleExpanded = onToggleExpanded,
            alertsOn = alertsOn,
            topContent = topContent,
            location = location,
            gpsState = gpsState,
        )
    } else {
        // The recent row ignores editing, gpsState, onRemove, expanded, alertsOn and topContent,
        // while onSave and hideDivider reach only this branch.
        RecentLocationItem(
            location = location,
            onSave = onSave,
            hideDivider = hideDivider,
            onClick = onClick,
        )
    }
}

/**
 * A 44dp row showing the location's full name and a Save text, with an optional divider under it.
 * The Save text always reports true as the Boolean passed to onSave.
 */
@Composable
fun RecentLocationItem(
    location: Location,
    onSave: ((Location, Boolean) -> Unit)?,
    hideDivider: Boolean,
    onClick: ((Location) -> Unit)?,
) {
    // The current location is drawn in the link colour so it stands out among the recent entries.
    val textColor = if (location.isCurrent) R.color.linkColor else R.color.labelColorPrimary
    // The whole column is clickable, and the name Text adds its own click handler, so both the
    // name and the rest of the row end in onClick. The Save text has its own handler and reports
    // only through onSave.
    Column(
        modifier = Modifier.clickable {
            onClick?.invoke(location)
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = location.fullName,
                color = colorResource(id = textColor),
                style = MaterialTheme.typography.captionStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onClick?.invoke(location)
                    },
            )
            // The spoken label is built from location.name, while the visible row shows
            // location.fullName.
            val saveDescription = stringResource(R.string.save_recent_location, location.name)
            // Gives the short Save text a spoken description that names the location, so
            // screen-reader users know which entry it saves.
            Text(
                modifier = Modifier
                    .semantics(
                        mergeDescendants = false
                    ) {
                        contentDescription = saveDescription
                    }
                    .clickable {
                        onSave?.invoke(location, true)
                    },
                text = stringResource(R.string.save),
                color = colorResource(id = R.color.labelColorSecondary),
                style = MaterialTheme.typography.bodyLargeStyle(),
            )
        }

        // Lets the caller drop the separator, for example under the final row of a group.
        if (!hideDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(1.dp),
                color = colorResource(id = R.color.greyscale003),
            )
        }
    }
}

/**
 * Draws the card for a saved location. It is an 88dp header row with optional delete, GPS, reorder
 * and chevron icons, followed by topContent when expanded. Three inputs drive most branches:
 * editing, whether topContent is supplied, and whether the location is the GPS one. topContent
 * both enables expansion and changes the background, the GPS switch rule and the bottom spacer.
 */
@Composable
fun LocationCard(
    modifier: Modifier,
    onClick: ((Location) -> Unit)?,
    editing: MutableState<Boolean>,
    onRemove: ((Location) -> Unit)?,
    expanded: Boolean,
    onToggleExpanded: ((Boolean) -> Unit)?,
    alertsOn: Boolean,
    topContent: @Composable (() -> Unit)?,
    location: Location,
    gpsState: GpsPermissionState?,
) {
    val hasTopContent = topContent != null
    // The darker grey marks the current location only on cards without topContent. A current
    // location that has topContent still uses greyscale001.
    val backgroundColor = if (location.isCurrent && !hasTopContent) {
        R.color.greyscale002
    } else {
        R.color.greyscale001
    }
    val shape = RoundedCornerShape(8.dp)
    // GPS location while device location sharing is switched off
    val needsLocationSharing = location.isGpsLocation() && !isLocationSharingEnabled()
    val deleteLabel = stringResource(R.string.delete)
    val buttonLabel = stringResource(R.string.button)
    val expandLabel = stringResource(R.string.expand_button)

    Column {
        // The clip comes after the border, so the header and any expanded content are cut to the
        // rounded corners. The heightIn cap limits the whole card to 420dp, which leaves 420 - 88
        // = 332dp for topContent before it is cut off.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    color = colorResource(id = R.color.greyscale002),
                    shape = shape,
                )
                .clip(shape)
                .heightIn(max = 420.dp)
                .background(
                    color = colorResource(id = backgroundColor),
                    shape = RoundedCornerShape(8.dp),
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp),
            ) {
                // The GPS entry shows a fixed "your location" title, and its full name moves to
                // the subtitle once access and sharing are available.
                val title = if (location.isGpsLocation()) {
                    stringResource(R.string.your_location)
                } else {
                    location.fullName
                }
                // The tap has no ripple and is ignored while editing. With topContent and sharing
                // available, it toggles expansion. Otherwise it calls onClick. For example, a GPS
                // card with topContent while the location service is off calls onClick rather than
                // expanding.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (!editing.value) {
                                    if (topContent != null && !needsLocationSharing) {
                                        onToggleExpanded?.invoke(!expanded)
                                    } else {
                                        onClick?.invoke(location)
                                    }
                                }
                            }
                        ),
                ) {
                    // The delete icon appears only for deletable locations in edit mode, and it is
                    // the only way this card calls onRemove.
                    if (location.isDeletable && editing.value) {
                        Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                            Image(
                                painter = painterResource(R.drawable.icon_delete),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) {
                                        onRemove?.invoke(location)
                                    }
                                    .semantics(mergeDescendants = true) {
                                        role = Role.Button
                                    }
                                    .clearAndSetSemantics {
                                        // The spoken label joins the delete word, the location's
                                        // full name and the button word, for example "Delete Home
                                        // button".
                                        contentDescription = "$deleteLabel ${location.fullName} $buttonLabel"
                                    },
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                    if (location.isGpsLocation()) {
                        Row(modifier = Modifier.height(48.dp)) {
                            Image(
                                painter = painterResource(R.drawable.ic_gps_unselected),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                                colorFilter = ColorFilter.tint(colorResource(R.color.labelColorPrimary)),
                            )
                            Spacer(modifier = Modifier.size(6.dp))
                        }
                    }

                    // isEnabled is the background-location grant, read on each recomposition. It
                    // gates the GPS alert icon and the chevron, and it is the switch's fallback
                    // when gpsState has no value.
                    val context = LocalContext.current
                    val isEnabled = isBackgroundLocationGranted(context)

                    Column(
                        modifier = Modifier.weight(1f, fill = true),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = title,
                                color = colorResource(id = R.color.labelColorPrimary),
                                style = MaterialTheme.typography.labelPrimaryStyle(),
                            )
                            // Non-GPS locations show the alert icon whenever alertsOn is true. The
                            // GPS location also needs background location, so alertsOn with no
                            // background grant shows no icon.
                            if (alertsOn && !location.isGpsLocation() ||
                                alertsOn && location.isGpsLocation() && isEnabled
                            ) {
                                Spacer(modifier = Modifier.padding(6.dp))
                                Image(
                                    painter = painterResource(R.drawable.ic_alerts_v2),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(10.dp)
                                        .align(Alignment.CenterVertically),
                                )
                            }
                        }

                        // The GPS subtitle checks permission before the location service, so a
                        // device lacking both shows the access message. Only when both are present
                        // does the GPS card show the resolved full name.
                        val subtitle = when {
                            location.isGpsLocation() -> {
                                // In previews, the access message is shown without querying the
                                // Context extensions.
                                if (LocalInspectionMode.current) {
                                    stringResource(R.string.requires_location_access)
                                } else {
                                    val currentContext = LocalContext.current
                                    when {
                                        !currentContext.hasLocationPermission() ->
                                            stringResource(R.string.requires_location_access)
                                        !currentContext.isLocationServiceEnabled() ->
                                            stringResource(R.string.requires_location_sharing)
                                        else -> location.fullName
                                    }
                                }
                            }
                            // A default location is labelled as a weather station, and the id
                            // "Test Location 0" gets a fixed label. Every other saved location
                            // gets an empty subtitle, which skips the second text line.
                            location.isDefaultLocation() -> stringResource(R.string.weather_station)
                            location.id == "Test Location 0" -> "Test Location"
                            else -> ""
                        }
                        // Locale.ROOT keeps the uppercase mapping independent of the device
                        // language.
                        if (subtitle.isNotEmpty()) {
                            Text(
                                text = subtitle.uppercase(Locale.ROOT),
                                color = colorResource(id = R.color.labelColorSecondary),
                                style = MaterialTheme.typography.monoStyle(),
                            )
                        }
                    }

                    // The GPS switch is never shown in edit mode and never on non-GPS cards.
                    if (location.isGpsLocation() && !editing.value) {
                        // Prefers the caller's background-permission state and falls back to
                        // reading the grant directly when gpsState or its value is null.
                        val permissionGranted = gpsState?.hasBackgroundPermission?.value ?: isEnabled
                        // With topContent, the switch follows the permission. Without it, the
                        // switch follows gpsState.isSwitchChecked, which reads false when gpsState
                        // is null.
                        val checked = if (topContent != null) {
                            permissionGranted
                        } else {
                            gpsState?.isSwitchChecked?.value == true
                        }
                        // Without topContent, the switch is always shown. With topContent, it
                        // appears only until permission is granted, after which the chevron can
                        // take its place.
                        if (topContent == null || !permissionGranted) {
                            val toggleLabel = stringResource(R.string.your_location_toggle)
                            val onLabel = stringResource(R.string.location_permission_on)
                            val offLabel = stringResource(R.string.location_permission_off)
                            // The visible state also needs location.isGpsEnabled, so a granted
                            // permission on a location with GPS disabled renders off. Toggling
                            // writes gpsState.isSwitchChecked and hands the change to
                            // gpsState.onResult; it does nothing when gpsState is null.
                            Switch(
                                checked = checked && location.isGpsEnabled,
                                onCheckedChange = { isChecked ->
                                    gpsState?.isSwitchChecked?.value = isChecked
                                    gpsState?.onResult?.invoke(isChecked)
                                },
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .semantics(mergeDescendants = true) {
                                        role = Role.Switch
                                    }
                                    .clearAndSetSemantics {
                                        contentDescription = toggleLabel
                                        // The spoken state uses the same expression as the visible
                                        // checked state, so the two always agree.
                                        stateDescription = if (checked && location.isGpsEnabled) onLabel else offLabel
                                    },
                                colors = switchColors(),
                            )
                        }
                    }

                    // The chevron appears only outside edit mode and only when topContent exists.
                    // A GPS card additionally needs the location service on and background
                    // location granted. For example, a GPS card with the grant but the service off
                    // shows no chevron.
                    if (!editing.value && topContent != null) {
                        val showChevron = if (location.isGpsLocation()) {
                            location.isGpsLocation() && isLocationSharingEnabled() && isEnabled
                        } else {
                            true
                        }
                        if (showChevron) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                modifier = Modifier
                                    .clickable {
                                        onToggleExpanded?.invoke(!expanded)
                                    }
                                    .semantics(mergeDescendants = true) {
                                        contentDescription = expandLabel
                                        // selected mirrors expanded, so accessibility services
                                        // report whether the content is open.
                                        selected = expanded
                                    }
                                    .align(Alignment.CenterVertically),
                                painter = painterResource(
                                    if (expanded) {
                                        R.drawable.ic_chevron_up
                                    } else {
                                        R.drawable.ic_chevron_down
                                    }
                                ),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
                            )
                        }
                    }

                    // The reorder icon is drawn only for non-GPS cards in edit mode. It has no
                    // click handler here.
                    if (!location.isGpsLocation() && editing.value) {
                        Image(
                            painter = painterResource(R.drawable.ic_reorder_location),
                            contentDescription = "",
                            modifier = modifier.align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(colorResource(R.color.labelColorTertiary)),
                        )
                    }
                }
            }

            // topContent is composed inside the bordered, clipped column, under the header, and
            // only while expanded.
            if (expanded && topContent != null) {
                topContent()
            }
        }

        // Cards without topContent get an 8dp gap below them. Cards with topContent get no gap
        // from here.
        if (!hasTopContent) {
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Returns false in previews, so the inspection tools never query the location service. Otherwise
 * it returns the Context extension's answer at the time of composition.
 */
@Composable
fun isLocationSharingEnabled(): Boolean {
    val isInPreview = LocalInspectionMode.current
    return if (isInPreview) {
        false
    } else {
        LocalContext.current.isLocationServiceEnabled()
    }
}
