/*
 * Declares four callbacks beyond ConsentListener: bundle restore and save, migration, and reset.
 */
package o;

import android.os.Bundle;

public interface ConsentCallbacks extends ConsentListener {
    void onBundleRestored(Bundle bundle);

    void onBundleSaved(Bundle bundle);

    void onMigrated(DataMigrator dataMigrator);

    void onReset();
}
