/*
 * A plain mutable holder of two ints and two chars, with no methods.
 */
package o;

public final class getTags {
    public int IconCompatParcelizer;
    public char RemoteActionCompatParcelizer;
    public char read;
    public int AudioAttributesCompatParcelizer;
}
