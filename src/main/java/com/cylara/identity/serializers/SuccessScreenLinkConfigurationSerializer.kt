/*
 * Reads an optional link description for a success screen from a structure of four strings. It
 * returns null instead of a partial object when the link text or URL is missing or blank. Only
 * decoding is used, and fields are read in whatever order they arrive.
 */
package com.cylara.identity.serializers

import com.cylara.identity.model.SuccessScreenLinkConfiguration
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

@OptIn(ExperimentalSerializationApi::class)
object SuccessScreenLinkConfigurationSerializer : KSerializer<SuccessScreenLinkConfiguration?> {
    /**
     * The keys link_text, link_left_icon, link_subtitle and linked_url map to indices 0 to 3, in
     * this order.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SuccessScreenConfiguration") {
            element<String>("link_text")
            element<String>("link_left_icon")
            element<String>("link_subtitle")
            element<String>("linked_url")
        }

    override fun serialize(encoder: Encoder, value: SuccessScreenLinkConfiguration?) {
        TODO("We will never serialize, so we don't need to implement it")
    }

    override fun deserialize(decoder: Decoder): SuccessScreenLinkConfiguration? = decoder.decodeStructure(descriptor) {
        var linkText: String? = null
        var imageResource: String? = null
        var linkSubtitle: String? = null
        var linkUrl: String? = null

        // Absent keys simply stay null here; unlike the data input field serializer, nothing is
        // required at this stage.
        loop@ while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> linkText = decodeStringElement(descriptor,index)
                1 -> imageResource = decodeStringElement(descriptor,index)
                2 -> linkSubtitle = decodeStringElement(descriptor,index)
                3 -> linkUrl = decodeStringElement(descriptor,index)
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> error("Unexpected index: $index")
            }
        }
        // Both the text and the URL must contain non-whitespace characters: a link_text of " "
        // with any URL yields null, while a missing icon or subtitle still produces an object.
        val areLinkValuesAreValid = linkText.isNullOrBlank().not() && linkUrl.isNullOrBlank().not()
        if (areLinkValuesAreValid) {
            SuccessScreenLinkConfiguration(linkText, imageResource, linkSubtitle, linkUrl)
        } else null
    }
}
