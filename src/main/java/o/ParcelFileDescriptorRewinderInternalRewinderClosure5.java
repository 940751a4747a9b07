/*
 * Dialog button handler that makes the survey view visible again and calls the rewinder's
 * access$5400 helper. It then passes the rewinder's read field to the rewinder's
 * AudioAttributesCompatParcelizer.
 */
package o;

import android.content.DialogInterface;

final class ParcelFileDescriptorRewinderInternalRewinderClosure5 implements DialogInterface.OnClickListener {
    private ParcelFileDescriptorRewinder$InternalRewinder rewinder;

    ParcelFileDescriptorRewinderInternalRewinderClosure5(ParcelFileDescriptorRewinder$InternalRewinder rewinder) {
        this.rewinder = rewinder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ParcelFileDescriptorRewinder$InternalRewinder owner = this.rewinder;
        // Visibility 0 is View.VISIBLE.
        owner.findViewById(com.infiniti.meetings.R.id.com_mixpanel_android_activity_survey_id).setVisibility(0);
        ParcelFileDescriptorRewinder$InternalRewinder.access$5400(this.rewinder);
        this.rewinder.AudioAttributesCompatParcelizer(this.rewinder.read);
    }
}
