/*
 * A resources wrapper that reports each loaded drawable to a global hook when one is registered
 * and the context is still alive.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

final class TintingResources extends DelegatingResources {
    /**
     * A weak reference, so the wrapper does not keep the context alive; once it is collected,
     * drawables skip the hook.
     */
    private final WeakReference<Context> contextRef;

    public TintingResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable drawable = loadDrawable(id);
        Context context = this.contextRef.get();
        // The hook runs only when both the drawable and the context are present, and the drawable
        // is returned either way.
        if (!(drawable == null || context == null)) {
            DrawableRegistry.DrawableHook hook = DrawableRegistry.getInstance().drawableHook;
            if (hook != null) {
                hook.onDrawableLoaded(context, id, drawable);
            }
        }
        return drawable;
    }
}
