package o

/** The context-changed component that the locator hands out. */
class ContextChanged
