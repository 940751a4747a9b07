package o

/** Base of the resource timings, built with its value. */
open class ResourceTimingBase(val value: Int)
