package com.prirero.android.homefeed

/**
 * Content type used for every feed item: none.
 */
object NullLambda : (Any?) -> Any? {
    /**
     * Returns null for any input, so all items share one content type.
     */
    override fun invoke(p1: Any?): Any? = null
}
