/*
 * Declares one operation that writes a row, taking a target, a source and a context.
 */
package o;

public interface RowWriter {
    void write(RowTarget target, RowSource source, RowContext context);
}
