/*
 * Feature that reports horizontal and vertical resizing as two separate switches.
 */
package o;

public interface Resizable extends Feature {
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
