/*
 * Adapts a ContentOwner, or attaches a block to one, returning a ContentOwner.
 */
package app

interface ContentAdapter {
    fun adapt(owner: ContentOwner): ContentOwner

    fun attach(owner: ContentOwner, block: ContentBlock): ContentOwner
}
