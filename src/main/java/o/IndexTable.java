/*
 * Supplies a fixed static array of ten index values on top of BaseIndexTable.
 */
package o;

public final class IndexTable extends BaseIndexTable {
    static final int[] INDICES = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
