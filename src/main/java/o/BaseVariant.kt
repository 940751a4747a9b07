package o

/** Base of the variants, built with its byte value. */
open class BaseVariant(val value: Byte)
