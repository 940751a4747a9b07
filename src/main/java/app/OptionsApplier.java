/*
 * Deprecated hook for applying options to a GlideBuilder with a context.
 */
package app;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface OptionsApplier {
    void applyOptions(Context context, GlideBuilder settable);
}
