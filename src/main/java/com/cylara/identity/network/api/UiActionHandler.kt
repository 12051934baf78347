/*
 * Packs several unrelated callbacks into one function object and picks one by caseIndex. Cases 0
 * to 2 configure IdentityRequestBuilder headers and bodies. Cases 3 to 5 react to location and
 * radar UI events. Any other index emits weather alert list items into a LazyListScope. The five
 * constructor slots are untyped, and each branch casts them to the types it expects, so a handler
 * built with slot types that do not match its caseIndex fails with a ClassCastException when
 * invoked. The secondary constructors fix both the index and the slot types for cases 4 and 2.
 */
package com.cylara.identity.network.api

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylara.identity.network.HttpMethod
import com.cylara.identity.network.IdentityRequestBuilder
import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.exceptions.ConfigurationException
import com.cylara.identity.network.ext.setAuthIdHeader
import com.cylara.identity.network.ext.setFrTokenHeader
import com.cylara.identity.network.ext.setIdmCredentialHeaders
import com.cylara.identity.network.parser.encodeToString
import com.cylara.identity.network.requests.UpdateProfileField
import com.cylara.identity.network.requests.UpdateProfileOperation
import com.cylara.identity.network.requests.UpdateProfileOperationType
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.model.room.Location
import com.cylara.news.ui.locations.GpsPermissionState
import com.cylara.news.ui.radar.RadarChipInfo
import com.cylara.news.ui.weather.alerts.WeatherAlertSettingItem
import com.cylara.news.viewmodel.LocationViewModel
import com.cylara.news.viewmodel.MapViewModel
import com.cylara.news.viewmodel.RequestLocationAction
import com.cylara.news.weather.navigation.MapSettingsTab
import com.veldato.nbcots.nbcphiladelphia.android.R
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.builtins.ListSerializer

/**
 * Request and UI callbacks; the work done depends on [caseIndex].
 */
@OptIn(ExperimentalUuidApi::class)
class UiActionHandler(
    val text: Any?,
    val context: Any?,
    val state: Any?,
    val viewModel: Any?,
    val resultState: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Functionality performed when a potential Radar Chip is tapped.
     *
     * @param activity - Used to clear the geo callout view
     * @param currentTab - The [MapSettingsTab] currently selected
     * @param mapsViewModel - The [MapViewModel] used for layer updates and tracking
     * @param layerPref - The associated layer settings preference key
     * @param showBottomSheet - State that can be written to for opening the Radar Chip settings sheet
     */
    constructor(
        activity: Activity?,
        currentTab: MutableState<MapSettingsTab?>,
        mapsViewModel: MapViewModel,
        layerPref: String,
        showBottomSheet: MutableState<Boolean>
    ) : this(
        caseIndex = 4,
        text = layerPref,
        context = activity,
        state = currentTab,
        viewModel = mapsViewModel,
        resultState = showBottomSheet
    )

    /**
     * Builds case 2: loginHint goes to text, transactionRef to context, captchaResponse to state,
     * requestOverrides to viewModel and otpReason to resultState.
     */
    constructor(
        loginHint: String,
        transactionRef: SessionApiImpl,
        captchaResponse: String?,
        otpReason: OTCReason,
        requestOverrides: RequestOverrides
    ) : this(
        caseIndex = 2,
        text = loginHint,
        context = transactionRef,
        state = captchaResponse,
        viewModel = requestOverrides,
        resultState = otpReason
    )

    /**
     * p1 is cast to a different type in each branch: Boolean for cases 5 and 3, RadarChipInfo for
     * case 4, IdentityRequestBuilder for cases 0 to 2, and LazyListScope otherwise. Every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            // location save handling
            5 -> {
                val location = text as Location
                val locationViewModel = context as LocationViewModel
                if (p1 as Boolean) {
                    // An order of -1 marks a location that is not stored yet, so it is added. Any
                    // other order updates the existing entry.
                    if (location.order == -1) {
                        locationViewModel.addNewLocation(location)
                    } else {
                        locationViewModel.saveLocation(location)
                    }
                    (state as () -> Unit).invoke()
                } else {
                    // When the save is declined and alerts are on, the viewModel flag is raised
                    // and the resultState flag cleared instead of recording the location as
                    // recent.
                    if (location.isAlertEnabled()) {
                        (viewModel as MutableState<Boolean>).value = true
                        (resultState as MutableState<Boolean>).value = false
                    } else {
                        locationViewModel.addRecentLocation(location)
                        (state as () -> Unit).invoke()
                    }
                }
            }
            4 -> {
                val tab = p1 as RadarChipInfo
                val viewModel = viewModel as MapViewModel
                // With a chip tab, the geo callout is emptied, the tab is selected and the sheet
                // is opened. Without one, the chip's layer is tracked and stored as the selected
                // layer.
                tab.tab?.let { mapsSettingsTab ->
                    (context as Activity?)?.run {
                        val geoJsonCalloutView: FrameLayout? = findViewById(R.id.geoCallout)
                        geoJsonCalloutView?.removeAllViews()
                    }

                    (state as MutableState<MapSettingsTab?>).value = mapsSettingsTab
                    (resultState as MutableState<Boolean>).value = true
                } ?: run {
                    val layerPref = text as String
                    viewModel.analyticsManager.trackLayerSelected(layerPref)
                    viewModel.preferenceStorage.setSelectedLayer(layerPref)
                }
                // Runs for both kinds of chip, so every tap is tracked under the chip's
                // trackingName.
                viewModel.trackAction(
                    module = ActionModule.RADAR_BUBBLE,
                    category = tab.trackingName,
                    action = "weather",
                    fireImmediate = true
                )
            }

            3 -> {
                // The viewModel flag is set true before the settings check, and the
                // RequestLocationAction callback clears it again. The resultState flag is cleared
                // on both paths.
                if (p1 as Boolean) {
                    (viewModel as MutableState<Boolean>).value = true
                    val locationViewModel = text as LocationViewModel
                    locationViewModel.locationManager.checkLocationSettings(
                        context as Context,
                        state as ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
                        RequestLocationAction(locationViewModel) {
                            (viewModel as MutableState<Boolean>).value = false
                        }
                    )
                } else (viewModel as MutableState<Boolean>).value = false
                (resultState as MutableState<Boolean>).value = false
            }

            2 -> {
                // Adds credential and auth-id headers from loginHint and the captcha response,
                // then the OTCReason header and the brand from the session config.
                val headerMap = (p1 as IdentityRequestBuilder).headersBuilder
                headerMap.setIdmCredentialHeaders(null, text as String)
                val sessionApi = context as SessionApiImpl
                headerMap.setAuthIdHeader(sessionApi.config, state as String?)
                headerMap.append((resultState as OTCReason).header, "otp-reason")
                headerMap.append(sessionApi.config.brand, "brand")
            }
            1 -> {
                val headerMap = (p1 as IdentityRequestBuilder).headersBuilder
                // Sets the fr_token, the update revision and credential headers, and marks the
                // request as JSON. The viewModel slot feeds both the credential call and the
                // reauth password header.
                headerMap.setFrTokenHeader(text as String)
                headerMap.append(context as String, "X-IDM-Update-Rev")
                headerMap.setIdmCredentialHeaders(
                    state as String?, viewModel as String
                )
                headerMap.append(viewModel as String, "X-IDM-Reauth-Password")
                headerMap.append("true", "X-IDM-Bypass-Vppa")
                headerMap.contentTypeJson()

                // The body is a one-element JSON array that replaces the password field with the
                // value held in resultState.
                val operations = listOf(
                    UpdateProfileOperation.StringOperation(
                        UpdateProfileOperationType.REPLACE,
                        UpdateProfileField.PASSWORD,
                        resultState as String
                    )
                )
                p1.setBody(
                    encodeToString(
                        ListSerializer(UpdateProfileOperation.StringOperation.serializer()),
                        operations,
                        false
                    )
                )
            }
            0 -> {
                val builder = (p1 as IdentityRequestBuilder)
                builder.setUrl(text as String)
                builder.setMethod(context as HttpMethod)
                val headers = builder.headersBuilder


                // This local shadows the state field. From here on, state is the BaseApi whose
                // config supplies the API version and brand.
                val state = state as BaseApi
                val idmEnvironment = state.config.apiVersion.value
                val brandlet = state.config.brand
                // A blank brand stops the request before any header is added, so no request goes
                // out without the brand source header.
                if (brandlet.isBlank()) { throw ConfigurationException("you must set the brand before calling this request", null) }

                // Common headers are added first. The caller's builder callback in resultState
                // runs afterwards on the same builder, so its additions follow them.
                headers.append(Uuid.random().toString(), "idm_tx_ref")
                headers.append(idmEnvironment, "API-Version")
                headers.append(brandlet, "X-IDM-Brand-Source")
                (resultState as (IdentityRequestBuilder) -> Unit).invoke(builder)
            }
            // weather alert settings list items
            else -> {
                // Reached for any caseIndex outside 0 to 5. It adds one WeatherAlertSettingItem
                // per entry of the snapshot list and passes the same permission state, callbacks
                // and selection state to each item.
                val scope = p1 as LazyListScope
                val alerts = text as SnapshotStateList<*>
                val gpsPermissionState = context as GpsPermissionState
                val onItemChange = state as Function2<*, *, *>
                val onItemClick = viewModel as Function2<*, *, *>
                val selectedState = resultState as MutableState<*>
                scope.items(alerts) { alert ->
                    WeatherAlertSettingItem(
                        alert,
                        gpsPermissionState,
                        onItemChange,
                        onItemClick,
                        selectedState
                    )
                }
            }
        }
        return Unit
    }

}
