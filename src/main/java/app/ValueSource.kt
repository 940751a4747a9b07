package app

/** A source of a value. */
interface ValueSource
