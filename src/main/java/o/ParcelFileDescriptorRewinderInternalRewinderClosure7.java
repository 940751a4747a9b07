package o;

import android.content.DialogInterface;

final class ParcelFileDescriptorRewinderInternalRewinderClosure7 implements DialogInterface.OnClickListener {
    private ParcelFileDescriptorRewinder$InternalRewinder rewinder;

    ParcelFileDescriptorRewinderInternalRewinderClosure7(ParcelFileDescriptorRewinder$InternalRewinder rewinder) {
        this.rewinder = rewinder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.rewinder.finish();
    }
}
