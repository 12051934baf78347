package com.cylara.news.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A weather location row. "TwcLocation 1" is the device's own location, "TwcLocation 2" the
 * market's default one; the others are saved or recent searches (see [locationType]).
 */
@Parcelize
@Entity(tableName = "Location")
data class Location(
    @PrimaryKey var placeId: String,
    @ColumnInfo(name = "position") var order: Int,
    var latitude: Double,
    var longitude: Double,
    var name: String,
    var postalCode: String,
    var countryCode: String,
    var state: String,
    @ColumnInfo(name = "isNWSAlertOn") var isNwsAlertOn: Boolean,
    var isLightningAlertOn: Boolean,
    var isPrecipitationAlertOn: Boolean,
    @ColumnInfo(name = "isSelected") var isCurrent: Boolean,
    @ColumnInfo(name = "isEnabled") var isGpsEnabled: Boolean,
    @ColumnInfo(name = "canDelete") var isDeletable: Boolean,
    var locationType: String,
    @ColumnInfo(name = "addedWhen") var timestamp: Long,
) : Parcelable {
    /** Whether the ongoing temperature notification follows this location; not stored. */
    @Ignore
    var isTemperatureAlertOn: Boolean = true

    /** The map service's code and short name for the place, when it has named it; not stored. */
    @Ignore
    var swCode: String? = null
    /**
     * Like the fields above, this sits outside the constructor, so Parcelize does not write it: a
     * copy read from a parcel has null here and true for the temperature flag.
     */
    @Ignore
    var swShortName: String? = null

    val id: String get() = placeId
    /**
     * An empty state gives the bare name, "Springfield"; otherwise "Springfield, IL".
     */
    val fullName: String get() = if (state.isEmpty()) name else "$name, $state"
    /**
     * Exact, case-sensitive match on "saved"; any other locationType counts as not saved.
     */
    val isSavedLocation: Boolean get() = locationType == "saved"
    val isSaved: Boolean get() = isSavedLocation

    /**
     * Only the three stored switches count; isTemperatureAlertOn is not part of this.
     */
    fun isAlertEnabled() = isNwsAlertOn || isLightningAlertOn || isPrecipitationAlertOn
}

/**
 * The two system rows are known only by these exact placeId strings.
 */
fun Location.isTwcLocation1() = placeId == "TwcLocation 1"
fun Location.isTwcLocation2() = placeId == "TwcLocation 2"
/**
 * This and the next three are other names for the device-location check; the two after them name
 * the market check.
 */
fun Location.isTwcLocation() = isTwcLocation1()
fun Location.isDeviceLocation() = isTwcLocation1()
fun Location.isCurrentLocation() = isTwcLocation1()
fun Location.isGpsLocation() = isTwcLocation1()
fun Location.isDefaultLocation() = isTwcLocation2()
fun Location.isMarketLocation() = isTwcLocation2()
fun Location.isSystemLocation() = isTwcLocation1() || isTwcLocation2()
