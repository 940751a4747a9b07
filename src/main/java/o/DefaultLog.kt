package o

/** The default log that the locator hands out. */
class DefaultLog
