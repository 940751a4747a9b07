/*
 * A single-method contract; what finishing means is up to each implementing dialog.
 */
package o;

/** A dialog that animates in and out; told when its animation has ended ({@code GetDialogClosure}). */
interface AnimatedDialog {
    void finishAnimation();
}
