package app.serialization

/** What app.icons.IconKind's kind 18 makes: the JsonElement descriptor's builder, which R8 merged there (unused). */
class DescriptorFactory
