/*
 * Follows one LiveData source at a time: setSource detaches any previous source before adding the
 * new one, whose values are passed on through setValue, while getValue reads the current source
 * directly and gives null before any source is set.
 */
package o;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class ImageCaptureException<T> extends MediatorLiveData<T> {
    private LiveData<T> currentData;

    ImageCaptureException() {}

    public final void setSource(LiveData<T> liveData) {
        LiveData<T> previous = this.currentData;
        if (previous != null) {
            removeSource(previous);
        }
        this.currentData = liveData;
        super.addSource(liveData, this::setValue);
    }

    @Override
    public final T getValue() {
        LiveData<T> liveData = this.currentData;
        if (liveData == null) {
            return null;
        }
        return liveData.getValue();
    }
}
