/*
 * Sealed root event type; its subclasses must share its module and package.
 */
package o

sealed class WebViewEvent
