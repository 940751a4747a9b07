/*
 * Supplies one constant resource id, whatever Context it was built with.
 */
package repackaged;

import android.content.Context;

public final class FixedResourceIdProvider extends ResourceIdProvider {
    public FixedResourceIdProvider(Context context) {
        super(context);
    }

    /**
     * The id is fixed at compile time and ignores the Context.
     */
    @Override
    public final int getResourceId() {
        return 2131165327;
    }
}
