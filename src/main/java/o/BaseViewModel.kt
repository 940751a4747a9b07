/*
 * An alias: BaseViewModel is androidx's ViewModel itself, not a subclass.
 */
package o

typealias BaseViewModel = androidx.lifecycle.ViewModel
