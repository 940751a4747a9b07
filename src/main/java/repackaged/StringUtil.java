/*
 * String helper that turns empty strings into null.
 */
package repackaged;

import java.util.logging.Logger;

import javax.annotation.CheckForNull;

final class StringUtil {
    static {
        Logger.getLogger(StringUtil.class.getName());
    }

    private StringUtil() {
    }

    @CheckForNull
    static String emptyToNull(@CheckForNull String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        return str;
    }
}
