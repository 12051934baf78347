/*
 * Renders a list of saved and recent locations where title rows become section headers with one
 * action link and the other rows become location items. LocationList feeds each entry of
 * reorderableLocations to ReorderableLazyColumn, and it hands the whole list back through
 * onLocationReorder after a drag. Edit mode is one MutableState shared by the headers, which flip
 * it, and by every item, which receives it. Clearing recents goes through a confirmation dialog
 * whose visibility is kept with rememberSaveable.
 */
package com.cylara.news.ui.locations

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cylara.news.model.room.Location
import com.cylara.news.ui.ConfirmationDialog
import com.cylara.news.ui.compose.reorder.ReorderableLazyColumn
import com.cylara.news.ui.compose.theme.sectionSubTitle
import com.cylara.news.ui.compose.theme.sectionTitle
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Draws a section title plus a single action link. When isEditEnabled is true, the link toggles
 * editMode. Otherwise it opens a confirmation dialog, and onClearRecent runs only if the user
 * confirms.
 */
@Composable
fun RecentLocationsSection(
    @StringRes titleRes: Int,
    isEditEnabled: Boolean,
    locations: List<Any>?,
    editMode: MutableState<Boolean>,
    onClearRecent: () -> Unit,
    onEdit: () -> Unit
) {
    // The flag survives configuration changes, so an open dialog stays open. Either dialog button
    // sets it back to false.
    var showClearConfirmationAlert by rememberSaveable {
        mutableStateOf(false)
    }
    if (showClearConfirmationAlert) {
        ConfirmationDialog(
            title = stringResource(id = R.string.recent_alert_title),
            message = stringResource(id = R.string.recent_alert_message),
            positiveButton = stringResource(id = R.string.confirm),
            negativeButton = stringResource(id = R.string.dismiss),
            onDismiss = {
                showClearConfirmationAlert = false
            },
            onConfirm = {
                onClearRecent()
                showClearConfirmationAlert = false
            }
        )
    }

    // The 32dp gap appears only above a clear-type header while not editing and when locations has
    // entries. A null or empty list gives no gap.
    if (!isEditEnabled && !editMode.value && !locations.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(32.dp))
    }
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = titleRes).uppercase(),
            style = MaterialTheme.typography.sectionTitle,
            color = colorResource(id = R.color.labelColorSecondary),
            modifier = Modifier.weight(1f)
        )
        // A saved section shows edit while idle and done while editing. Any other section always
        // shows clear.
        val actionRes =
            if (isEditEnabled) (if (editMode.value) (R.string.done) else (R.string.edit))
            else R.string.clear
        // Accessibility text is more descriptive than the visible action label
        val actionDescription = stringResource(
            id = when (actionRes) {
                // Done has no mapping and falls to else, so its spoken description equals its
                // visible label.
                R.string.edit -> R.string.edit_saved_location
                R.string.clear -> R.string.clear_recent_location
                else -> actionRes
            }
        )
        Text(
            text = stringResource(id = actionRes),
            style = MaterialTheme.typography.sectionSubTitle,
            color = colorResource(id = R.color.linkColor),
            modifier = Modifier.semantics {
                contentDescription = actionDescription
            }.clickable {
                // onEdit runs before the toggle, so at that moment editMode still holds its old
                // value.
                if (isEditEnabled) {
                    onEdit()
                    editMode.value = !editMode.value
                } else {
                    showClearConfirmationAlert = true
                }
            }
        )
    }
}

@Composable
fun LocationList(
    locations: List<Any>?,
    editMode: MutableState<Boolean>,
    gpsPermissionState: GpsPermissionState,
    onLocationReorder: (List<SavedRecentLocation>) -> Unit,
    onLocationClick: (Location) -> Unit,
    onLocationDelete: (Location) -> Unit,
    onSaveLocation: (Location, Boolean) -> Unit,
    onClearRecent: () -> Unit,
    onEdit: () -> Unit,
    reorderableLocations: SnapshotStateList<SavedRecentLocation>
) {
    // Rows are keyed by their index, not by the location, so after a reorder each position keeps
    // its key. The reorder callback passes the whole current list rather than just the moved item.
    ReorderableLazyColumn(
        items = reorderableLocations,
        keyProvider = { index, _ -> index },
        editMode = editMode,
        onItemsReordered = {
            onLocationReorder(reorderableLocations)
        }
    ) { idx, item ->
        if (item.isTitle) {
            // Title rows pass item.isSavedLocation as isEditEnabled, so saved headers get
            // edit/done and all others get clear.
            RecentLocationsSection(
                titleRes = item.title,
                isEditEnabled = item.isSavedLocation,
                locations = locations,
                editMode = editMode,
                onClearRecent = onClearRecent,
                onEdit = onEdit
            )
        } else {
            // Counts title rows too, so only the final row of the whole list hides its divider.
            // For example, with 5 rows only index 4 does, not the last row of each section.
            val isLastItem = reorderableLocations.size - 1 == idx
            // A non-title row whose location is null renders nothing.
            item.location?.let { loc ->
                SavedLocationItem(
                    location = loc,
                    onClick = onLocationClick,
                    editing = editMode,
                    gpsState = gpsPermissionState,
                    onRemove = onLocationDelete,
                    onSave = onSaveLocation,
                    hideDivider = isLastItem
                )
            }
        }
    }
}
