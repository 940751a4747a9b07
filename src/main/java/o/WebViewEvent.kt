package o

/**
 * Sealed so every web view event subtype is declared in this module.
 */
internal sealed class WebViewEvent
