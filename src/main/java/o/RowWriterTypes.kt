package o

/** Where a `RowWriter` writes a row. */
interface RowTarget

/** Where a `RowWriter` reads a row from. */
interface RowSource

/** The context in which a `RowWriter` writes a row. */
interface RowContext
