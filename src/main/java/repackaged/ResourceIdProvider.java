/*
 * Subclasses reach the given context through the protected field and return a resource id from
 * getResourceId.
 */
package repackaged;

import android.content.Context;

/** Hands out the id of a resource of the given context. */
public abstract class ResourceIdProvider {
    protected final Context context;

    public ResourceIdProvider(Context context) {
        this.context = context;
    }

    public abstract int getResourceId();
}
