/*
 * Forwards a card carousel callback to the rewinder it was built with. The rewinder first receives
 * the survey item and string through access$6000, and then its no-argument
 * AudioAttributesCompatParcelizer runs.
 */
package o;

import com.mixpanel.android.mpmetrics.Survey;
import com.mixpanel.android.surveys.CardCarouselLayout;

final class ParcelFileDescriptorRewinderInternalRewinderClosure implements CardCarouselLayout.AudioAttributesCompatParcelizer {
    private ParcelFileDescriptorRewinder$InternalRewinder rewinder;

    ParcelFileDescriptorRewinderInternalRewinderClosure(ParcelFileDescriptorRewinder$InternalRewinder rewinder) {
        this.rewinder = rewinder;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Survey.RemoteActionCompatParcelizer surveyItem, String str) {
        ParcelFileDescriptorRewinder$InternalRewinder.access$6000(this.rewinder, surveyItem, str);
        // This runs second, after the rewinder already holds the item and string passed in above.
        this.rewinder.AudioAttributesCompatParcelizer();
    }
}
