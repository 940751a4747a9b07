/*
 * Base for a pooled target that subclasses complete by building a TargetResult. release tears one
 * down in order: optional cache detach, clearing the owner's callback and the local result and
 * callback, then removing this target's pool entry under the pool lock.
 */
package o;

import androidx.camera.core.VideoCapture;

public abstract class BaseTarget {
    private Target target;
    public TargetOwner.Callback callback;
    public ValueHolder<Integer> key;
    private TargetCache cache;
    private VideoCapture cacheKey;
    private CacheType cacheType;
    public ValueHolder<TargetState> listener;
    public TargetOwner owner;
    public TargetPool pool;
    public TargetPool.Ref ref;
    public TargetResult result;
    public Target.Handle sourceHandle;

    public abstract TargetResult createResult();

    public final void release() {
        Guards.check();
        TargetCache targetCache = this.cache;
        // The cache link is optional; without one, release skips detaching but still does the
        // rest.
        if (targetCache != null) {
            targetCache.detach(this.owner, this.cacheType, this.target, this.cacheKey);
        }
        this.owner.setCallback((TargetOwner.Callback) null);
        this.result = null;
        this.callback = null;
        TargetPool targetPool = this.pool;
        TargetPool.Ref poolRef = this.ref;
        // Drop this target's entry; the pool's watcher is stopped once no entries remain.
        synchronized (targetPool.lock) {
            TargetPool.Entry entry = targetPool.entries.get(poolRef);
            if (entry != null) {
                // Clearing the flag lets any holder of the same entry object see it is no longer
                // active.
                entry.active.set(false);
                targetPool.entries.remove(poolRef);
            }
            if (targetPool.entries.isEmpty()) {
                targetPool.watcher.disable();
            }
        }
    }
}
