package app

/** An entry of a list. */
open class Entry
