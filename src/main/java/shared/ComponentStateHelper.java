/*
 * Turns an Android component on or off through the PackageManager, given its class, and catches
 * any failure without rethrowing, so callers never see an exception from it.
 */
package shared;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;

public final class ComponentStateHelper
{
    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }
    
    public static void setComponentEnabled(final Context context, final Class<?> clazz, final boolean enabled) {
        try {
            // 1 = enabled, 2 = disabled; flag 1 keeps the app process alive
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enabled ? 1 : 2, 1);
            Logger.get();
            clazz.getName();
        }
        catch (Exception ex) {
            Logger.get();
            clazz.getName();
            (new Throwable[1])[0] = ex;
        }
    }
}
