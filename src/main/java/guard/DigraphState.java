/*
 * A mutable holder of seven public int fields with no logic, which callers read and write
 * directly.
 */
package guard;

public final class DigraphState {
    public int position;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
