package o

/** An update of a view. */
open class ViewUpdate
