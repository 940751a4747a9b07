/*
 * Generic contract that formats one row with RowFormatParams into a String.
 */
package o

interface RowFormatter<RowOrder> {
    fun format(row: RowOrder, params: RowFormatParams): String
}
