/*
 * Holds one day-part entry of a weather forecast as Gson reads it from JSON. Each property is
 * bound to a JSON key by its @SerializedName string, and a key missing from the payload leaves
 * that property null. Gson writes the private properties too, so they carry data even though only
 * the public ones can be read from outside. equals, hashCode and toString each walk the same
 * thirty properties in the same order, so a new property must be added to all three to keep equal
 * objects hashing alike.
 */
package com.cylara.news.network.model

import com.google.gson.annotations.SerializedName

class DayPartData {
    /**
     * Nothing in this class assigns this private property; Gson fills it, and here it is read only
     * by equals, hashCode and toString. The same holds for every private property below.
     */
    @SerializedName("dayOrNight")
    private var dayOrNight: String? = null
    /**
     * The JSON key is spelled daypartName with a lower-case p, but the property is dayPartName.
     * Only the annotation decides the mapping, so the property can be renamed, but the annotation
     * string must match the payload exactly.
     */
    @SerializedName("daypartName")
    var dayPartName: String? = null
    /**
     * Typed Int? while the heat-index and wind-chill values are String?, so a string in this key
     * that is not a number makes Gson throw instead of storing it.
     */
    @SerializedName("temperature")
    private var temperature: Int? = null
    @SerializedName("temperatureHeatIndex")
    var temperatureHeatIndex: String? = null
    @SerializedName("temperatureHeatIndexC")
    var temperatureHeatIndexC: String? = null
    @SerializedName("temperatureWindChill")
    var temperatureWindChill: String? = null
    @SerializedName("temperatureWindChillC")
    var temperatureWindChillC: String? = null
    @SerializedName("mappedIcon")
    private var mappedIcon: String? = null
    @SerializedName("iconCode")
    private var iconCode: Int? = null
    @SerializedName("iconCodeExtend")
    private var iconCodeExtend: Int? = null
    @SerializedName("qualifierCode")
    private var qualifierCode: String? = null
    @SerializedName("qualifierPhrase")
    private var qualifierPhrase: String? = null
    @SerializedName("precipType")
    var precipType: String? = null
    @SerializedName("precipChance")
    private var precipChance: Int? = null
    @SerializedName("windSpeed")
    private var windSpeed: String? = null
    @SerializedName("windDirection")
    private var windDirection: Int? = null
    @SerializedName("windDirectionCardinal")
    private var windDirectionCardinal: String? = null
    @SerializedName("windPhrase")
    private var windPhrase: String? = null
    @SerializedName("thunderIndex")
    private var thunderIndex: Int? = null
    @SerializedName("thunderCategory")
    private var thunderCategory: String? = null
    /**
     * qpf and qpfSnow are the only floating-point properties, so Gson accepts whole or fractional
     * JSON numbers here.
     */
    @SerializedName("qpf")
    private var qpf: Float? = null
    @SerializedName("qpfSnow")
    private var qpfSnow: Float? = null
    @SerializedName("snowRange")
    private var snowRange: String? = null
    @SerializedName("narrative")
    var narrative: String? = null
    @SerializedName("cloudCover")
    private var cloudCover: Int? = null
    @SerializedName("wxPhraseShort")
    private var wxPhraseShort: String? = null
    @SerializedName("wxPhraseLong")
    private var wxPhraseLong: String? = null
    @SerializedName("relativeHumidity")
    private var relativeHumidity: Int? = null
    /**
     * Typed String?, so Gson keeps a JSON number in this key as its text instead of rejecting it.
     */
    @SerializedName("uvIndex")
    var uvIndex: String? = null
    @SerializedName("uvDescription")
    var uvDescription: String? = null


    /**
     * Compares all thirty properties. Kotlin's != on nullable values treats two nulls as equal and
     * a null against a value as unequal. The class is final, so the is check admits only
     * DayPartData itself, and the first differing property returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayPartData) return false

        if (dayOrNight != other.dayOrNight) return false
        if (dayPartName != other.dayPartName) return false
        if (temperature != other.temperature) return false
        if (temperatureHeatIndex != other.temperatureHeatIndex) return false
        if (temperatureHeatIndexC != other.temperatureHeatIndexC) return false
        if (temperatureWindChill != other.temperatureWindChill) return false
        if (temperatureWindChillC != other.temperatureWindChillC) return false
        if (mappedIcon != other.mappedIcon) return false
        if (iconCode != other.iconCode) return false
        if (iconCodeExtend != other.iconCodeExtend) return false
        if (qualifierCode != other.qualifierCode) return false
        if (qualifierPhrase != other.qualifierPhrase) return false
        if (precipType != other.precipType) return false
        if (precipChance != other.precipChance) return false
        if (windSpeed != other.windSpeed) return false
        if (windDirection != other.windDirection) return false
        if (windDirectionCardinal != other.windDirectionCardinal) return false
        if (windPhrase != other.windPhrase) return false
        if (thunderIndex != other.thunderIndex) return false
        if (thunderCategory != other.thunderCategory) return false
        if (qpf != other.qpf) return false
        if (qpfSnow != other.qpfSnow) return false
        if (snowRange != other.snowRange) return false
        if (narrative != other.narrative) return false
        if (cloudCover != other.cloudCover) return false
        if (wxPhraseShort != other.wxPhraseShort) return false
        if (wxPhraseLong != other.wxPhraseLong) return false
        if (relativeHumidity != other.relativeHumidity) return false
        if (uvIndex != other.uvIndex) return false
        if (uvDescription != other.uvDescription) return false

        return true
    }

    /**
     * Folds the property hashes in equals' order, multiplying by 31 each step, with null counting
     * as 0 and Int overflow wrapping. Example: dayOrNight hashing to 5 and dayPartName to 2 gives
     * 5, then 31*5+2 = 157, then one more multiply-and-add per remaining property.
     */
    override fun hashCode(): Int {
        var result = dayOrNight?.hashCode() ?: 0
        result = 31 * result + (dayPartName?.hashCode() ?: 0)
        result = 31 * result + (temperature?.hashCode() ?: 0)
        result = 31 * result + (temperatureHeatIndex?.hashCode() ?: 0)
        result = 31 * result + (temperatureHeatIndexC?.hashCode() ?: 0)
        result = 31 * result + (temperatureWindChill?.hashCode() ?: 0)
        result = 31 * result + (temperatureWindChillC?.hashCode() ?: 0)
        result = 31 * result + (mappedIcon?.hashCode() ?: 0)
        result = 31 * result + (iconCode?.hashCode() ?: 0)
        result = 31 * result + (iconCodeExtend?.hashCode() ?: 0)
        result = 31 * result + (qualifierCode?.hashCode() ?: 0)
        result = 31 * result + (qualifierPhrase?.hashCode() ?: 0)
        result = 31 * result + (precipType?.hashCode() ?: 0)
        result = 31 * result + (precipChance?.hashCode() ?: 0)
        result = 31 * result + (windSpeed?.hashCode() ?: 0)
        result = 31 * result + (windDirection?.hashCode() ?: 0)
        result = 31 * result + (windDirectionCardinal?.hashCode() ?: 0)
        result = 31 * result + (windPhrase?.hashCode() ?: 0)
        result = 31 * result + (thunderIndex?.hashCode() ?: 0)
        result = 31 * result + (thunderCategory?.hashCode() ?: 0)
        result = 31 * result + (qpf?.hashCode() ?: 0)
        result = 31 * result + (qpfSnow?.hashCode() ?: 0)
        result = 31 * result + (snowRange?.hashCode() ?: 0)
        result = 31 * result + (narrative?.hashCode() ?: 0)
        result = 31 * result + (cloudCover?.hashCode() ?: 0)
        result = 31 * result + (wxPhraseShort?.hashCode() ?: 0)
        result = 31 * result + (wxPhraseLong?.hashCode() ?: 0)
        result = 31 * result + (relativeHumidity?.hashCode() ?: 0)
        result = 31 * result + (uvIndex?.hashCode() ?: 0)
        result = 31 * result + (uvDescription?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property, private ones included, in declaration order; an unset value prints as
     * the text null, e.g. temperature=null.
     */
    override fun toString(): String {
        return "DayPartData(dayOrNight=$dayOrNight, dayPartName=$dayPartName, temperature=$temperature, " +
                "temperatureHeatIndex=$temperatureHeatIndex, temperatureHeatIndexC=$temperatureHeatIndexC, " +
                "temperatureWindChill=$temperatureWindChill, temperatureWindChillC=$temperatureWindChillC, " +
                "mappedIcon=$mappedIcon, iconCode=$iconCode, iconCodeExtend=$iconCodeExtend, qualifierCode=$qualifierCode, " +
                "qualifierPhrase=$qualifierPhrase, precipType=$precipType, precipChance=$precipChance, windSpeed=$windSpeed, " +
                "windDirection=$windDirection, windDirectionCardinal=$windDirectionCardinal, windPhrase=$windPhrase, " +
                "thunderIndex=$thunderIndex, thunderCategory=$thunderCategory, qpf=$qpf, qpfSnow=$qpfSnow, snowRange=$snowRange, " +
                "narrative=$narrative, cloudCover=$cloudCover, wxPhraseShort=$wxPhraseShort, wxPhraseLong=$wxPhraseLong, " +
                "relativeHumidity=$relativeHumidity, uvIndex=$uvIndex, uvDescription=$uvDescription)"
    }


}
