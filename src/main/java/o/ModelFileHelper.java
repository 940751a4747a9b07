/*
 * Its static initializer only builds a GmsLogger tagged ModelFileHelper and discards it.
 */
package o;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper {
    static {
        new GmsLogger("ModelFileHelper", "");
    }
}
