/*
 * Abstract holder of a long value and two related objects.
 */
package o;

public abstract class ValueRecord {

    public abstract long getValue();

    public abstract ScrollbarSpans getScrollbarSpans();

    public abstract FocusSearchFailure getFocusSearchFailure();

}
