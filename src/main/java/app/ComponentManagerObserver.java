/*
 * Passes every LiveData change notification on to ComponentManager.handleChange for the manager
 * given at construction, and ignores the changed value.
 */
package app;

import com.prirero.android.di.ComponentManager;
import o.LiveDataObserver;

public final class ComponentManagerObserver implements LiveDataObserver {
    private ComponentManager componentManager;

    public ComponentManagerObserver(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }

    @Override
    public final void onChanged(Object obj) {
        ComponentManager.handleChange(this.componentManager);
    }
}
