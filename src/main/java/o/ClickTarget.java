/*
 * One callback and a static helper that calls it on the given target.
 */
package o;

/** What a ClickForwarder hands its view's clicks to. */
public interface ClickTarget {
    void handleClick();

    static void handleClick(ClickTarget target) {
        target.handleClick();
    }
}
