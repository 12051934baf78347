/*
 * Tracks and requests location access for a Compose location screen. GpsPermissionState keeps
 * foreground and background permission as observable flags, and they change only when
 * refreshPermissionState runs. RequestLocationPermissions runs a chain each time its requestKey
 * changes. The chain is: the foreground permission, then the device location-settings check, then,
 * on Android 10 and later, the background permission. When the system will not prompt, dialogs
 * point the user to the app's settings page. Most branches end with onPermissionsResult receiving
 * true or false.
 */
package com.cylara.news.ui.locations

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.cylara.news.extension.findActivity
import com.cylara.news.ui.ConfirmationDialog
import com.veldato.nbcots.nbcphiladelphia.android.R

/**
 * Holds permission flags as Compose state, so composables that read them recompose when
 * refreshPermissionState writes new values; nothing in the class updates them otherwise.
 */
class GpsPermissionState(private val context: Context) {

    var onResult: ((Any?) -> Unit)? = null
    val hasLocationPermission = mutableStateOf(false)
    val hasBackgroundPermission = mutableStateOf(false)

    /**
     * Runs before isSwitchChecked is initialized, because Kotlin runs initializers and init blocks
     * in declaration order. The switch therefore starts from the freshly checked value rather than
     * the false default.
     */
    init {
        refreshPermissionState()
    }

    /** The on/off switch of the current-location row; it starts on when location is allowed. */
    val isSwitchChecked = mutableStateOf(hasLocationPermission.value)

    fun refreshPermissionState() {
        // Requires both coarse and fine. If only approximate location is granted, this is false,
        // although RequestLocationPermissions treats either one as enough.
        hasLocationPermission.value =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED

        // Always false below Android 10; see isBackgroundLocationGranted.
        hasBackgroundPermission.value = isBackgroundLocationGranted(context)
    }
}

/**
 * Shows nothing until a dialog flag turns on; the work starts in the LaunchedEffect below. Passing
 * isBgPermissionGranted as true skips the background step entirely.
 */
@Composable
fun RequestLocationPermissions(
    requestKey: Int,
    isBgPermissionGranted: Boolean = false,
    onPermissionsResult: (Any?) -> Unit
) {
    val context = LocalContext.current
    // Nullable. With no Activity, the rationale check below yields null, and a foreground refusal
    // falls through to the settings dialog.
    val activity = LocalContext.current.findActivity()

    // Remembered so that an open dialog survives recomposition; each dialog's buttons clear their
    // own flag before acting.
    val showRationale = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val showGpsDialog = remember { mutableStateOf(false) }

    // Used only for ACCESS_BACKGROUND_LOCATION, from the showDialog confirm button. A grant
    // reports true, and a refusal falls back to the dialog offering the app's settings page.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                onPermissionsResult(true)
            } else {
                setFlag(showGpsDialog, true)
            }
        }
    )

    // Receives the outcome of the system's resolution screen for enabling location. RESULT_OK
    // moves on to the background step; any other code, such as a cancel, reports false.
    val gpsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setFlag(showGpsDialog, false)
                handleBackgroundPermission(
                    isBgPermissionGranted,
                    context,
                    onPermissionsResult,
                    showDialog,
                    showGpsDialog
                )
            } else {
                setFlag(showGpsDialog, false)
                onPermissionsResult(false)
            }
        }
    )

    // Requests coarse and fine together. The user may grant only coarse, so either one counts as
    // granted below.
    val backgroundLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissions ->
            val isCoarseGranted =
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            val isFineGranted =
                permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true

            if (isCoarseGranted || isFineGranted) {
                requestLocationSettingsIfAllowed(
                    context,
                    onGranted = { exception ->
                        if (exception is ResolvableApiException) {
                            gpsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
                        } else {
                            onPermissionsResult(false)
                        }
                    },
                    onDenied = {
                        handleBackgroundPermission(
                            isBgPermissionGranted,
                            context,
                            onPermissionsResult,
                            showDialog,
                            showGpsDialog
                        )
                    }
                )
            } else {
                // The check is true after an earlier refusal when the system can still prompt. It
                // is false after a refusal the system will not ask about again, and then the
                // settings dialog is shown instead.
                val shouldRationale =
                    activity?.let {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            it,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    }
                if (shouldRationale == true) {
                    setFlag(showRationale, true)
                } else {
                    setFlag(showGpsDialog, true)
                }
            }
        }
    )

    // Runs on first composition and again whenever requestKey changes, so callers change the key
    // to restart the whole flow. Recomposing with the same key does nothing.
    LaunchedEffect(requestKey) {
        val coarseGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val fineGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Example: a user who picked approximate location has coarse only, so the prompt is
        // skipped and the flow goes straight to the settings check.
        val foregroundGranted = coarseGranted || fineGranted

        if (foregroundGranted) {
            requestLocationSettingsIfAllowed(
                context,
                onGranted = { exception ->
                    if (exception is ResolvableApiException) {
                        gpsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
                    } else {
                        onPermissionsResult(false)
                    }
                },
                onDenied = {
                    handleBackgroundPermission(
                        isBgPermissionGranted,
                        context,
                        onPermissionsResult,
                        showDialog,
                        showGpsDialog
                    )
                }
            )
        } else {
            backgroundLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    // Confirming launches the foreground request again so the system can show its prompt;
    // cancelling reports false.
    if (showRationale.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.location_permission_rationale_title),
            message = stringResource(id = R.string.background_location_permission_rationale),
            positiveButton = stringResource(id = R.string.configuration),
            negativeButton = stringResource(id = R.string.cancel),
            onDismiss = {
                setFlag(showRationale, false)
                onPermissionsResult(false)
            },
            onConfirm = {
                setFlag(showRationale, false)
                backgroundLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        )
    }

    // Opened by handleBackgroundPermission, which leaves the result pending until one of these
    // buttons acts.
    if (showDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.location_permission_rationale_title),
            message = stringResource(R.string.background_location_permission,
                stringResource(id = R.string.allow_all_the_time)
            ),
            positiveButton = stringResource(id = R.string.configuration),
            negativeButton = stringResource(id = R.string.cancel),
            onDismiss = {
                setFlag(showDialog, false)
                onPermissionsResult(false)
            },
            onConfirm = {
                setFlag(showDialog, false)
                launcher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        )
    }

    // Confirming opens this app's details page in system settings. That branch does not call
    // onPermissionsResult, so the caller learns the outcome only through a later check.
    if (showGpsDialog.value) {
        ConfirmationDialog(
            title = stringResource(id = R.string.location_permission_rationale_title),
            message = stringResource(R.string.background_location_permission,
                stringResource(id = R.string.allow_all_the_time)
            ),
            positiveButton = stringResource(id = R.string.configuration),
            negativeButton = stringResource(id = R.string.cancel),
            onDismiss = {
                setFlag(showGpsDialog, false)
                onPermissionsResult(false)
            },
            onConfirm = {
                setFlag(showGpsDialog, false)
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            })
    }
}

private fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Last step of the chain. Background access is asked for only on Android 10 and later, and only
 * when the caller says it is not yet held. When the system would show no rationale, the step
 * reports true without asking, so foreground access alone counts as success.
 */
fun handleBackgroundPermission(
    isBgPermissionGranted: Boolean,
    context: Context,
    onPermissionsResult: (Any?) -> Unit,
    showDialog: MutableState<Boolean>,
    showGpsDialog: MutableState<Boolean>
) {
    if (!isBgPermissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The Activity is looked up from the composition context, which may be a wrapper.
        val activity = context.findActivity()
        // The && short-circuits, so a null Activity never reaches the rationale call and is
        // treated as no rationale.
        val shouldShowRationale = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        if (shouldShowRationale) {
            showDialog.value = true
        } else {
            setFlag(showGpsDialog, false)
            onPermissionsResult(true)
        }
    } else {
        // Reached below Android 10 or when background access is already held; both cases count as
        // success.
        setFlag(showGpsDialog, false)
        onPermissionsResult(true)
    }
}

// Checks the device location settings; onDenied runs on success, onGranted receives the failure
fun requestLocationSettingsIfAllowed(
    context: Context,
    onGranted: (Any?) -> Unit,
    onDenied: () -> Unit
) {
    // Asks for high accuracy with a 10,000 ms interval. The request only describes what the device
    // settings must support for the check below; no location updates are started.
    val locationRequest = LocationRequest
        .Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
        .build()

    val settingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)
        .build()

    val client = LocationServices.getSettingsClient(context)

    val task = client.checkLocationSettings(settingsRequest)
    // Task listeners run on the main thread by default, so callers can launch activity-result
    // launchers from inside them. A failure that is not a ResolvableApiException makes both
    // callers report false.
    task.addOnSuccessListener { onDenied() }
    task.addOnFailureListener { onGranted(it) }
}

// Check if ACCESS_BACKGROUND_LOCATION is granted
fun isBackgroundLocationGranted(context: Context): Boolean {
    // ACCESS_BACKGROUND_LOCATION exists only from Android 10 (Q), so earlier versions return false
    // here without checking.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}
