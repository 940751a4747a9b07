/*
 * Gives the generic o.NavView a short name, with both of its type arguments as stars.
 */
package common

typealias NavView = o.NavView<*, *>
