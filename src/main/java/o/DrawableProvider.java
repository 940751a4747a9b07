/*
 * Abstract base for sources that load drawables for one page of a document and report changes to a
 * shared listener list. Subclasses implement loadDrawables. Each notify method walks the list
 * while holding its lock and calls either the whole-provider callback or the per-page callback.
 */
package o;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A source of drawables that notifies registered listeners when they change.
 */
public abstract class DrawableProvider implements SupportedIdsProvider {

    public static final Set<Integer> supportedIds = null;

    public interface Listener {
        void onDrawablesChanged(DrawableProvider provider);
        void onDrawablesChanged(DrawableProvider provider, int pageId);
    }

    @Override
    public final Set<Integer> getSupportedIds() {
        return supportedIds;
    }

    public abstract List<? extends PageDrawable> loadDrawables(Document document, int pageIndex);
    
    /**
     * Code that adds or removes listeners should lock this list too, because both notify methods
     * iterate it while holding that lock.
     */
    public final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Notifies all listeners that the drawables of this provider have changed.
     */
    public final void notifyDrawablesChanged() {
        synchronized (listeners) {
            for (Listener l : listeners) {
                l.onDrawablesChanged(this);
            }
        }
    }

    public final void notifyDrawablesChanged(int pageId) {
        synchronized (listeners) {
            for (Listener l : listeners) {
                l.onDrawablesChanged(this, pageId);
            }
        }
    }
}
