/*
 * Encodes a set of strings as one string with the items joined by single spaces, and decodes by
 * splitting on single spaces.
 */
package com.taptap.sdk.login.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SetAsStringSerializer : KSerializer<Set<String>>{
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Set", PrimitiveKind.STRING)
    /**
     * Splitting on one space keeps empty items, so "a  b" decodes to {"a", "", "b"}; toSet drops
     * repeats and keeps first-seen order, so "a b a" becomes {"a", "b"}.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString().split(" ").toSet()
    override fun serialize(encoder: Encoder, value: Set<String>) = encoder.encodeString(value.joinToString(" "))
}
