/*
 * An empty interface with an empty nested Builder interface; both serve as types.
 */
package o;

/** The settings of an annotation tool in the PDF viewer; each kind of setting extends it. */
public interface UiSettings {
    interface Builder<T> {
    }
}
