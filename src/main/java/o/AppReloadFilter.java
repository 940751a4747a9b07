/*
 * Builds one IntentFilter matching every reload broadcast the triggers name: each document id, fp
 * type and timer or notice becomes an action, the receiver's matching prefix plus the value; empty
 * trigger lists add no actions.
 */
package o;

import android.content.IntentFilter;

import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.utils.ReloadTriggers;

public class AppReloadFilter extends IntentFilter {
    public AppReloadFilter(ReloadTriggers triggers) {
        for (String docId : triggers.docIds) {
            addAction(BaseAppReloadReceiver.ACTION_DOCUMENT_PREFIX + docId);
        }
        for (String type : triggers.fpTypes) {
            addAction(BaseAppReloadReceiver.ACTION_FP_TYPE_PREFIX + type);
        }
        for (String notice : triggers.timersAndInAppNotices) {
            addAction(BaseAppReloadReceiver.ACTION_NOTICE_PREFIX + notice);
        }
    }
}
