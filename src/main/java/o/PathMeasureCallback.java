/*
 * Declares a length getter, a float-to-float position lookup and a step that advances contours.
 */
package o;

public interface PathMeasureCallback {
    float getLength();

    float getPosition(float f);

    boolean nextContour();
}
