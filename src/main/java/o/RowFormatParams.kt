package o

/** The parameters under which a `RowFormatter` formats a row. */
open class RowFormatParams
