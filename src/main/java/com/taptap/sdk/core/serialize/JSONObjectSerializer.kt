/*
 * Lets kotlinx serialization carry an org.json JSONObject as a single string field.
 */
package com.taptap.sdk.core.serialize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

/** Writes a JSONObject as its JSON text. */
object JSONObjectSerializer : KSerializer<JSONObject> {
    /**
     * Of STRING kind, so {"a":1} is written as the quoted text "{\"a\":1}", not as a nested
     * object.
     */
    override val descriptor = PrimitiveSerialDescriptor("JSONObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JSONObject) = encoder.encodeString(value.toString())

    /**
     * Text that is not a JSON object throws JSONException.
     */
    override fun deserialize(decoder: Decoder): JSONObject = JSONObject(decoder.decodeString())
}
