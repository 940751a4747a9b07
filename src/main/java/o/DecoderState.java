/*
 * A plain holder of public mutable counters, positions and characters, with no methods.
 */
package o;

public final class DecoderState {
    public int index;
    public char current;
    public int shift;
    public int position;
    public char previous;
    public int count;
    public int rotation;
    public char value;
    public int read;
    public int processed;
}
