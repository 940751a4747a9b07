/*
 * A plain holder of public mutable index, position, character and counter fields, with no methods.
 */
package o;

public final class DecodeCursor {
    public int index;
    public int length;
    public int position;
    public char current;
    public int shift;
    public char previous;
    public int count;
}
