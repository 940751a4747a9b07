/*
 * A plain holder of seven public, mutable int fields, all starting at zero.
 */
package o;

public final class PairCipherState {
    public int index;
    public int first;
    public int second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
}
