/*
 * Packs three unrelated callbacks into one Function1, chosen by invoker and fed four untyped slots
 * plus a Boolean held in isLandscape. Invoker 0 runs LocationDao's default
 * updateCurrentLocationFromBackground as a coroutine, using p1 as its continuation. Invoker 1
 * handles an activity result for the background-location permission, and any other value fills
 * accessibility semantics. Each branch casts the slots to the types it expects, so a slot of the
 * wrong type throws ClassCastException.
 */
package com.cylara.news.dao

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import com.cylara.news.config.ConfigUtils
import com.cylara.news.model.room.Location as RoomLocation
import com.cylara.news.network.api.ApiClient
import com.cylara.news.ui.locations.handleBackgroundPermission
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LocationDaoLambda(
    private val isLandscape:Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth:Any?,
    private val invoker:Int
):Function1<Any?, Any?>{

    /**
     * Fills the slots for invoker 0; isLandscape carries saveLocation.
     */
    constructor(
        location: LocationDao_Impl,
        currentLocation: Location,
        configUtils: ConfigUtils,
        apiClient: ApiClient,
        saveLocation: Boolean
    ):this(
        first = location,
        second = currentLocation,
        third = configUtils,
        fourth = apiClient,
        isLandscape = saveLocation,
        invoker = 0
    )

    override fun invoke(p1: Any?): Any? {

        when(invoker){
            0->{
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<RoomLocation?>
                val dao = first as LocationDao_Impl
                val currentLocation = second as Location
                val configUtils = third as ConfigUtils
                val apiClient = fourth as ApiClient
                // Runs the body declared in LocationDao itself rather than the DAO's override
                val defaultBody = object : LocationDao by dao {
                    // Every other LocationDao method is delegated to dao, so the default body's
                    // lookups and writes still go to it.
                    override suspend fun updateCurrentLocationFromBackground(
                        location: Location,
                        configUtils: ConfigUtils,
                        apiClient: ApiClient,
                        saveLocation: Boolean,
                    ): RoomLocation? =
                        super.updateCurrentLocationFromBackground(location, configUtils, apiClient, saveLocation)
                }
                // Starts the call on the current thread with the given continuation and returns
                // either its result or COROUTINE_SUSPENDED if it suspends; this branch returns
                // that value, not Unit.
                return suspend {
                    defaultBody.updateCurrentLocationFromBackground(
                        currentLocation,configUtils,apiClient,isLandscape
                    )
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            1->{
                val result = p1 as ActivityResult
                // Only a RESULT_OK result goes on to handleBackgroundPermission; any other result
                // is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    handleBackgroundPermission(isLandscape, first as Context, second as ((Any?) -> Unit), third as MutableState<Boolean>, fourth as MutableState<Boolean>)
                }
            }
            else -> {
                (p1 as SemanticsPropertyReceiver).run {
                    // The state text is second only when isLandscape is set and the row in first
                    // is current; otherwise it is third.
                    stateDescription = if (isLandscape && (first as RoomLocation).isCurrent) {
                        second as String
                    } else third as String
                    contentDescription = fourth as String
                }
            }
        }
        // Reached only when invoker is not 0.
        return Unit
    }
}
