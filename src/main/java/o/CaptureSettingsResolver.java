/*
 * Builds capture settings on demand. It reads frame rate, bit depth and channel count from the
 * spec and replaces any -1 with a default. It then asks RateSelector for a sample rate within the
 * spec's rate range and puts all values into a CaptureSettings builder.
 */
package o;

import android.util.Range;

public final class CaptureSettingsResolver implements ValueProvider {
    private final CaptureSpec view;
    private final SourceSettings settings;

    public CaptureSettingsResolver(CaptureSpec view, SourceSettings settings) {
        this.view = view;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        int frameRate = this.view.getFrameRate();
        // -1 means the spec leaves the value unset, so a fixed fallback is used.
        if (frameRate == -1) {
            frameRate = 5;
        }
        int audioBitDepth = this.view.getBitDepth();
        if (audioBitDepth == -1) {
            audioBitDepth = 2;
        }
        int channelCount = this.view.getChannelCount();
        Range<Integer> range = this.view.getRateRange();
        int defaultChannelCount = this.settings.getChannelCount();
        // Unlike frame rate and bit depth, a missing channel count comes from the source settings
        // rather than a constant.
        if (channelCount == -1) {
            channelCount = defaultChannelCount;
        }
        // The rate is chosen after the defaults are applied, so it always sees concrete channel
        // count and bit depth values, never -1.
        int sampleRate = RateSelector.select(range, channelCount, audioBitDepth, this.settings.getSampleRate());
        CaptureSettings.Builder builder = new CaptureSettings.Builder();
        builder.profile = -1;
        return builder.setSampleRate(-1).setChannelCount(-1).setBitDepth(-1).setFrameRate(frameRate).setBitDepth(audioBitDepth).setChannelCount(channelCount).setSampleRate(sampleRate).build();
    }
}
