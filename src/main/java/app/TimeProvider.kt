package app

/** The clock that [Injection] hands out. */
interface TimeProvider
