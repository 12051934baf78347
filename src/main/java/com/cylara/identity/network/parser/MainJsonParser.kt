package com.cylara.identity.network.parser

import com.cylara.identity.network.responses.Profile
import com.cylara.identity.network.responses.ProfileModel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Serial module
 */
private val serialModule: SerializersModule =
  SerializersModule {
    // A payload decoded as ProfileModel resolves to Profile through its class discriminator;
    // without this registration polymorphic decoding fails.
    polymorphic(ProfileModel::class) {
      subclass(Profile::class, Profile.serializer())
    }
  }

/**
 * Json Serializer
 */
@OptIn(ExperimentalSerializationApi::class)
private val json =
  Json {
    // Trailing commas and unknown keys are accepted, so new server fields or loose JSON do not
    // break decoding.
    allowTrailingComma = true
    ignoreUnknownKeys = true
    encodeDefaults = true
    // Null properties are left out of encoded output instead of being written as null.
    explicitNulls = false
    serializersModule = serialModule
  }

/**
 * Json Pretty Serializer
 */
private val prettyJson = Json(json) { prettyPrint = true }

internal fun <T> decodeFromString(
  deserializer: DeserializationStrategy<T>,
  value: String,
): T = json.decodeFromString(deserializer, value)

/**
 * Pretty printing only changes layout; prettyJson shares every other setting with json.
 */
internal fun <T> encodeToString(
  serializer: KSerializer<T>,
  value: T,
  prettyPrint: Boolean = false,
): String = (if (prettyPrint) prettyJson else json).encodeToString(serializer, value)

internal inline fun <reified T> decodeFromString(value: String): Result<T> =
  runCatching { decodeFromString(kotlinx.serialization.serializer<T>(), value) }

internal inline fun <reified T> encodeToString(value: T): String =
  encodeToString(kotlinx.serialization.serializer<T>(), value)
