package app.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The element descriptors of kotlinx.serialization's JsonElement, which R8 merged into app.icons.IconKind's
// kinds 19-23 (nothing asks IconKind for them here).

object DescriptorHolderOne {
    val descriptor: SerialDescriptor get() = JsonPrimitive.serializer().descriptor
}

object DescriptorHolderTwo {
    val descriptor: SerialDescriptor get() = JsonNull.serializer().descriptor
}

object DescriptorHolderThree {
    val descriptor: SerialDescriptor get() = JsonPrimitive.serializer().descriptor
}

object DescriptorHolderFour {
    val descriptor: SerialDescriptor get() = JsonObject.serializer().descriptor
}

object DescriptorHolderFive {
    val descriptor: SerialDescriptor get() = JsonArray.serializer().descriptor
}
