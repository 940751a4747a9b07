/*
 * Holds four public mutable fields and no methods; a new instance starts with zeros.
 */
package o;

public final class CharCursor {
    public int index;
    public int position;
    public int shift;
    public char current;
}
