/*
 * Base for animator wrappers: it keeps a callback and fixed-size value arrays (two floats, one
 * int) while subclasses implement setup, prepare, apply, targeting, start and cancel.
 */
package o;

import android.animation.Animator;

abstract class AnimatorHelper<T extends Animator> {
    protected final int[] intValues;
    protected final float[] floatValues;
    /**
     * Null until setListener is called.
     */
    protected AnimationCallback listener;
    
    protected AnimatorHelper() {
        this.floatValues = new float[2];
        this.intValues = new int[1];
    }
    
    protected final void setListener(final AnimationCallback listener) {
        this.listener = listener;
    }
    
    public abstract void cancel();
    
    abstract void setup();
    
    abstract void prepare();
    
    abstract void apply();
    
    public abstract void setTarget(final AnimationStyle.Target target);
    
    public abstract void start();
}
