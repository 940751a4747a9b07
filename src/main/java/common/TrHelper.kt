/*
 * Declares TrHelper as a second name for o.Localizer, so both names refer to the same type.
 */
package common

typealias TrHelper = o.Localizer
