/*
 * Declares default, minimum and maximum alpha values, and a builder that sets the default alpha.
 */
package o;

public interface connectStart extends secureConnectStart {

    public interface Builder<T> extends read<T> {
        T setDefaultAlpha(float alpha);
    }

    float getDefaultAlpha();

    float getMaxAlpha();

    float getMinAlpha();
}
