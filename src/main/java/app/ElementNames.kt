/*
 * Names in package app for o's element config, margin and image config.
 */
package app

typealias ViewConfig = o.ElementConfig
typealias Margin = o.ElementMargin
typealias ImageConfig = o.ImageConfig
