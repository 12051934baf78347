/*
 * Holds an ordered list of module name strings parsed by Gson from the "modules" key.
 */
package com.cylara.news.network.model.config

import com.google.gson.annotations.SerializedName

class WeatherModules {
    @SerializedName("modules")
    private var modules: List<String>? = null

    fun getModules(): List<String>? {
        return modules
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherModules) return false

        if (modules != other.modules) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes to 0 but an empty list hashes to 1, and the two are not equal, so an absent
        // list and an empty one differ.
        return modules?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WeatherModules(modules=$modules)"
    }
}
