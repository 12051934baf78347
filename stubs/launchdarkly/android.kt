// Stands in for the LaunchDarkly Android client (com.launchdarkly.sdk.android), which the registry
// does not serve: a client started with init() holds the evaluation context and the flags of the
// app's LaunchDarkly project, which can't be had: they are read from stubs/launchdarkly/flags.json
// (-Dstubs.launchdarkly.flags names another file); every variation falls back to the caller's
// default for a flag it does not hold.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class LaunchDarklyException(message: String) : Exception(message)

class LDConfig private constructor(val mobileKey: String) {
    class Builder(autoEnvAttributes: AutoEnvAttributes) {
        enum class AutoEnvAttributes { Enabled, Disabled }

        private var mobileKey = ""

        fun mobileKey(key: String) = apply { mobileKey = key }

        fun logAdapter(adapter: Any) = this

        fun build() = LDConfig(mobileKey)
    }
}

object LDTimberLogging {
    @JvmStatic
    fun adapter(): Any = this
}

class LDClient private constructor(val config: LDConfig, context: LDContext) {
    @Volatile
    var context: LDContext = context
        private set

    private val flags = ConcurrentHashMap<String, LDValue>()

    /**
     * Flags stay as loaded; the SDK fetches the new context's flags.
     */
    fun identify(context: LDContext): Future<Void?> {
        this.context = context
        return CompletableFuture.completedFuture(null)
    }

    fun allFlags(): Map<String, LDValue> = flags.toMap()

    fun boolVariation(key: String, defaultValue: Boolean) = flags[key]?.takeIf { !it.isNull() }?.booleanValue() ?: defaultValue

    fun intVariation(key: String, defaultValue: Int) = flags[key]?.takeIf { !it.isNull() }?.intValue() ?: defaultValue

    fun stringVariation(key: String, defaultValue: String?) = flags[key]?.takeIf { !it.isNull() }?.stringValue() ?: defaultValue

    fun jsonValueVariation(key: String?, defaultValue: LDValue): LDValue = flags[key] ?: defaultValue

    companion object {
        @Volatile
        private var instance: LDClient? = null

        /**
         * startWaitSeconds is ignored; the SDK waits up to that long for flags.
         */
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            instance ?: LDClient(config, context).also { it.flags.putAll(projectFlags()); instance = it }

        /** The project's flag values by key. */
        private fun projectFlags(): Map<String, LDValue> {
            val file = System.getProperty("stubs.launchdarkly.flags")?.let(::File)
                ?: listOf("stubs/launchdarkly/flags.json", "../stubs/launchdarkly/flags.json").map(::File).firstOrNull { it.isFile }
                ?: return emptyMap()
            return JsonParser.parseString(file.readText()).asJsonObject.entrySet().associate { (key, value) -> key to LDValue.parse(value.toString()) }
        }

        @JvmStatic
        fun get(): LDClient = instance ?: throw LaunchDarklyException("LDClient.get() was called before init()")
    }
}
