/*
 * Holds a size; the constructor always fixes mode at 4.
 */
package o;

public final class SizeSpec {
    public final int size;
    public final int mode;

    public SizeSpec(int i) {
        this.size = i;
        this.mode = 4;
    }
}
