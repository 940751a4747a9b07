/*
 * Lets common code name app.EventHolder without its package.
 */
package common

typealias EventHolder = app.EventHolder
