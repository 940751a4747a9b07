package o

/** One of the app-wide helpers that [HelperProvider] hands out; nothing reads it. */
class MultiWindowHelper
