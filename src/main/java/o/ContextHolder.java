/*
 * Holds a context that starts as null, plus a thread-safe set of listeners waiting for that
 * context to become available.
 */
package o;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder
{
    public final Set<OnContextAvailableListener> listeners;
    public volatile Context context;
    
    public ContextHolder() {
        this.context = null;
        // The copy-on-write set ignores duplicate listeners and lets readers iterate while others
        // add or remove entries.
        this.listeners = new CopyOnWriteArraySet<OnContextAvailableListener>();
    }
}
