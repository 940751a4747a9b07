/*
 * Reads one 16-byte table entry as two 8-byte values into the inherited fields read and
 * AudioAttributesCompatParcelizer. The entry's offset comes from the base offset j and the index
 * i, and the byte order comes from the flag on the read argument.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class scrollToPreference extends setPreferencesFromResource.RemoteActionCompatParcelizer {
    public scrollToPreference(updateViewEventAndSendError.AudioAttributesCompatParcelizer audioAttributesCompatParcelizer, setPreferencesFromResource.read read, long j, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        // The flag picks big-endian when set and little-endian when clear, so both values are
        // decoded the same way.
        allocate.order(read.write ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is 16 bytes: two consecutive 8-byte values.
        j += (long) (i << 4);
        // With j = 100 and i = 3 the first value is read at offset 148 and the second at 156.
        this.read = audioAttributesCompatParcelizer.RemoteActionCompatParcelizer(allocate, j);
        this.AudioAttributesCompatParcelizer = audioAttributesCompatParcelizer.RemoteActionCompatParcelizer(allocate, j + 8);
    }
}
