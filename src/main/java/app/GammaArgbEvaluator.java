/*
 * Interpolates between two packed ARGB colours for Android animations, shared through a single
 * instance. Red, green and blue are converted to linear light, blended by the fraction and
 * converted back, while alpha is blended directly.
 */
package app;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    private static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    // Colour channels are blended in linear space (gamma 2.2), alpha is blended linearly.
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer objects, or the casts throw ClassCastException; the unsigned
        // shift keeps alpha in 0..255 even when the int is negative.
        int startInt = ((Integer) startValue).intValue();
        float startA = ((float) (startInt >>> 24)) / 255.0f;
        int endInt = ((Integer) endValue).intValue();
        // Each channel byte is scaled to 0..1 and raised to 2.2; for example, 128 gives about
        // 0.502^2.2 ≈ 0.22.
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // Raising the blend to 1/2.2 restores gamma, so black to white at fraction 0.5 gives
        // 0.5^0.4545 ≈ 0.73, or 186, not 128.
        float r = (float) Math.pow((double) (startR + ((endR - startR) * fraction)), 0.45454545454545453d);
        float g = (float) Math.pow((double) (startG + ((endG - startG) * fraction)), 0.45454545454545453d);
        float b = (float) Math.pow((double) (startB + ((endB - startB) * fraction)), 0.45454545454545453d);
        float a = startA + ((((float) (endInt >>> 24)) / 255.0f) - startA) * fraction;
        // Rounded channels are packed from the high byte down as alpha, red, green, blue and
        // returned boxed as an Integer.
        return (Math.round(a * 255.0f) << 24) | (Math.round(r * 255.0f) << 16) | (Math.round(g * 255.0f) << 8) | Math.round(b * 255.0f);
    }
}
