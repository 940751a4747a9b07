/*
 * A plain mutable holder of one int and one char, with no methods.
 */
package o;

public final class getTriggeredContentUris {
    public int AudioAttributesCompatParcelizer;
    public char read;
}
