/*
 * A public mutable static slot; it stays null until some table assigns it.
 */
package o;

/** The string codec that the buffer tables share; set once, on the first table. */
public abstract class BufferCodec {
    public static BufferCodec instance;
}
