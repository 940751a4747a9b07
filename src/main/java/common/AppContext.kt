/*
 * Lets common code name o.AppContextHolder as AppContext.
 */
package common

typealias AppContext = o.AppContextHolder
