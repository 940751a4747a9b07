/*
 * Wraps a list of setupLifecycleMonitorCallback items, handed unchanged to the superclass, and
 * reports its action type as IMPORT_DATA.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class DatadogEventListener extends setupLifecycleMonitorCallback {
    public DatadogEventListener(List<setupLifecycleMonitorCallback> list) {
        super(list);
    }

    @Override
    public final ActionType getType() {
        return ActionType.IMPORT_DATA;
    }
}
