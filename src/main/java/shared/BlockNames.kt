/*
 * Makes o.FeedBlock usable in package shared under the same name.
 */
package shared

typealias FeedBlock = o.FeedBlock
