/*
 * A kotlinx.serialization GeneratedSerializer for AppVersionDto with five elements in fixed index
 * order: versionCode, versionName, url, notes and a nullable sha256. Decoding accepts elements in
 * whatever order the decoder yields them. It records each one in a bit mask and passes that mask
 * with the values to the AppVersionDto constructor. Encoding is delegated to AppVersionDto's own
 * write function. The element order in descriptor, childSerializers and the when branches must
 * stay the same.
 */
package app.update

import builtins.NullableSerializers
import com.dorlatra.app.core.update.AppVersionDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serial.GeneratedDescriptor
import serial.IntElementSerializer
import serial.StringElementSerializer

internal object AppVersionDtoSerializer : GeneratedSerializer<AppVersionDto> {

    override val descriptor: SerialDescriptor = GeneratedDescriptor(
        "com.dorlatra.app.core.update.AppVersionDto", this, 5
    ).apply {
        // The flag marks an element optional, and only sha256 is marked so.
        addElement("versionCode", false)
        addElement("versionName", false)
        addElement("url", false)
        addElement("notes", false)
        addElement("sha256", true)
    }

    /**
     * Entry i of this array serializes element i. sha256 is wrapped as nullable so an explicit
     * JSON null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringElementSerializer.instance
        return arrayOf(
            IntElementSerializer.instance,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            NullableSerializers.nullable(stringSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): AppVersionDto {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        var versionName: String? = null
        var url: String? = null
        var notes: String? = null
        var sha256: String? = null
        // bit mask of the elements that were present
        var seen = 0
        // versionCode starts at 0 and the strings at null. These starting values only reach the
        // constructor for elements that never appeared, and the seen mask records which those
        // were.
        var versionCode = 0
        var reading = true
        while (reading) {
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    versionCode = input.decodeIntElement(desc, 0)
                    // Bit value 1 << i stands for element i. Input with versionCode, versionName,
                    // url and notes but no sha256 ends with seen = 1|2|4|8 = 15.
                    seen = seen or 1
                }
                1 -> {
                    versionName = input.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    url = input.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    notes = input.decodeStringElement(desc, 3)
                    seen = seen or 8
                }
                4 -> {
                    // Read through the nullable path, so an explicit null leaves sha256 null while
                    // still setting bit 0x10.
                    sha256 = input.decodeNullableSerializableElement(desc, 4, StringElementSerializer.instance, sha256)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // seen is passed along with the values, so the constructor receives which of the five
        // elements were read.
        return AppVersionDto(seen, versionCode, versionName, url, notes, sha256, null)
    }

    override fun serialize(encoder: Encoder, value: AppVersionDto) {
        val desc = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // Field writing lives in AppVersionDto's write function; this method only opens and closes
        // the structure around it.
        AppVersionDto.`write$Self$app_release`(value, output, desc)
        output.endStructure(desc)
    }
}
