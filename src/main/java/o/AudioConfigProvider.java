/*
 * Builds an audio settings object from an audio request, replacing each field the request leaves
 * at -1 with a fixed default and then choosing a sample rate.
 */
package o;

import android.util.Range;

public final class AudioConfigProvider implements ValueSupplier {
    private final AudioRequest source;

    public AudioConfigProvider(AudioRequest request) {
        this.source = request;
    }

    @Override
    public final Object read() {
        int audioSource = this.source.getSource();
        // A value of -1 means the request left the field unset; the defaults are 5 for the source,
        // 2 for the format and 1 channel.
        if (audioSource == -1) {
            audioSource = 5;
        }
        int audioFormat = this.source.getSourceFormat();
        if (audioFormat == -1) {
            audioFormat = 2;
        }
        int channelCount = this.source.getChannelCount();
        if (channelCount == -1) {
            channelCount = 1;
        }
        Range<Integer> sampleRateRange = this.source.getSampleRate();
        // The automatic range always gives 44100; any other range goes to SampleRates.select with
        // the channel count, the format and the range's upper bound.
        int i = AudioRequest.AUTO_SAMPLE_RATE_RANGE.equals(sampleRateRange) ? 44100 : SampleRates.select(sampleRateRange, channelCount, audioFormat, sampleRateRange.getUpper().intValue());
        AudioSettings.Builder builder = new AudioSettings.Builder();
        builder.audioSource = -1;
        // Each field is set twice and the later call wins, so the built settings hold only the
        // resolved values.
        return builder.setSampleRate(-1).setChannelCount(-1).setAudioFormat(-1).setAudioSource(audioSource).setAudioFormat(audioFormat).setChannelCount(channelCount).setSampleRate(i).build();
    }
}
