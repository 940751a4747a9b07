/*
 * Short names in package app for two list types from o.
 */
package app

typealias Block = o.ListBlock
typealias FeedInfo = o.FeedInfo
