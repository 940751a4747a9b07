/*
 * A single-method contract; each implementer decides what an animated int changes.
 */
package o;

/** Takes each value of an int animation ({@code ValueAnimationUpdateListener}). */
interface AnimatedValueTarget {
    void applyAnimatedValue(int value);
}
