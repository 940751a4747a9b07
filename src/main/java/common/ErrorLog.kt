/*
 * Lets common code name o.AppLogger as ErrorLog.
 */
package common

typealias ErrorLog = o.AppLogger
