/*
 * Converts a DataInputFieldConfiguration to and from a three-element structure of field name,
 * visible flag and required flag. Serializing writes the field's serial name. Deserializing reads
 * the elements in any order, then rebuilds the field through
 * FirstPartyDataInputField.fromSerialName.
 */
package com.cylara.identity.serializers

import com.cylara.identity.model.DataInputFieldConfiguration
import com.cylara.identity.model.FirstPartyDataInputField
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object DataInputFieldConfigurationSerializer : KSerializer<DataInputFieldConfiguration> {
    /**
     * The order of the elements fixes the indices used below: field is 0, visible is 1 and
     * required is 2.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("DataInputFieldConfiguration") {
            // json value = field
            element<String>("field")
            // json value = visible
            element<Boolean>("visible")
            // json value = required
            element<Boolean>("required")
        }

    override fun serialize(encoder: Encoder, value: DataInputFieldConfiguration) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor,0,value.field.inputFieldSerialName)
        encodeBooleanElement(descriptor,1, value.visible)
        encodeBooleanElement(descriptor,2, value.required)
    }

    /**
     * All three elements must be present; a missing one leaves its variable null, and
     * requireNotNull then throws IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): DataInputFieldConfiguration = decoder.decodeStructure(descriptor) {
        var field: String? = null
        var visible: Boolean? = null
        var required: Boolean? = null
        loop@ while (true) {
            // The decoder maps each incoming key to its position in the descriptor, so input that
            // lists required before field still fills both correctly.
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> field = decodeStringElement(descriptor,0)
                1 -> visible = decodeBooleanElement(descriptor,1)
                2 -> required = decodeBooleanElement(descriptor,2)
                // DECODE_DONE ends the loop once the structure has no more elements; any other
                // index outside 0..2 raises IllegalStateException through error.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> error("Unexpected index: $index")
            }
        }
        DataInputFieldConfiguration(
            field = FirstPartyDataInputField.fromSerialName(requireNotNull(field)),
            visible = requireNotNull(visible),
            required = requireNotNull(required)
        )
    }
}
