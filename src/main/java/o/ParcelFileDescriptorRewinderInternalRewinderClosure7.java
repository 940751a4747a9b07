/*
 * Dialog button handler that closes the survey activity it was given, whichever dialog or button
 * index fired.
 */
package o;

import android.content.DialogInterface;
import com.mixpanel.android.surveys.SurveyActivity;

final class ParcelFileDescriptorRewinderInternalRewinderClosure7 implements DialogInterface.OnClickListener {
    private SurveyActivity rewinder;

    ParcelFileDescriptorRewinderInternalRewinderClosure7(SurveyActivity rewinder) {
        this.rewinder = rewinder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.rewinder.finish();
    }
}
