/*
 * Camera quirk flag that is true only for a Google-branded Nexus 4 running below API level M.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NexusGoogleWorkaround implements Quirk {
    /**
     * The entries are upper case because the model is upper-cased with Locale.US before the
     * lookup, which keeps the match free of locale-specific case rules.
     */
    private static final List<String> AFFECTED_MODELS = Arrays.asList(
        "NEXUS 4"
    );

    public static boolean isAffected() {
        return "GOOGLE".equalsIgnoreCase(Build.BRAND) &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
        AFFECTED_MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
