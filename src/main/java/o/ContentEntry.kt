package o

/** One entry of a content (`Message` holds a text). */
abstract class ContentEntry
