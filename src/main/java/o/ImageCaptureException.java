package o;

import androidx.lifecycle.LiveData;

public final class ImageCaptureException<T> extends EditProcessor$generateBatchErrorMessage$1$1<T> {
    private LiveData<T> currentData;

    ImageCaptureException() {}

    public final void setSource(LiveData<T> liveData) {
        LiveData<T> previous = this.currentData;
        if (previous != null) {
            EditProcessor$generateBatchErrorMessage$1$1.AudioAttributesCompatParcelizer source = AudioAttributesImplApi21Parcelizer.AudioAttributesCompatParcelizer(previous);
            if (source != null) {
                source.IconCompatParcelizer.RemoteActionCompatParcelizer(source);
            }
        }
        this.currentData = liveData;
        super.read(liveData, this::write);
    }

    @Override
    public final T read() {
        LiveData<T> liveData = this.currentData;
        if (liveData == null) {
            return null;
        }
        return liveData.read();
    }
}
