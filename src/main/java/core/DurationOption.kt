package core

/** A pair of two values (a type chip's server type and label in the favourites), read by lowered Java as fields. */
class DurationOption(@JvmField val first: Any?, @JvmField val second: Any?)
