/*
 * Lets common code name NetworkScope as AppCoroutineScope.
 */
package common

typealias AppCoroutineScope = NetworkScope
