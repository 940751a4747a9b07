/*
 * Single-method callback that receives two int values.
 */
package app;

public interface IntPairCallback {
    void accept(int i, int i2);
}
