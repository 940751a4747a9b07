package o

/** The default component that the locator hands out. */
class DefaultE
