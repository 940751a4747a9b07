/*
 * Converts between strings and byte arrays in ASCII and UTF-8. The encoders and decodeAscii wrap
 * an unsupported charset in an unchecked RuntimeException. decodeUtf8 is strict: any malformed or
 * unmappable input fails with InvalidDataException instead of being replaced.
 */
package common;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public final class CharsetUtils
{
    private static CodingErrorAction errorAction;
    
    static {
        // REPORT makes the decoder throw CharacterCodingException on bad input instead of
        // substituting replacement characters.
        CharsetUtils.errorAction = CodingErrorAction.REPORT;
    }
    
    public static byte[] encodeAscii(final String s) {
        try {
            return s.getBytes("ASCII");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static String decodeAscii(final byte[] array, final int n) {
        try {
            // Decodes the first n bytes starting at offset 0; an n beyond the array length throws
            // IndexOutOfBoundsException.
            return new String(array, 0, n, "ASCII");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static String decodeUtf8(final ByteBuffer byteBuffer) throws InvalidDataException {
        final CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
        decoder.onMalformedInput(CharsetUtils.errorAction);
        decoder.onUnmappableCharacter(CharsetUtils.errorAction);
        try {
            ((Buffer) byteBuffer).mark();
            final String string = decoder.decode(byteBuffer).toString();
            ((Buffer) byteBuffer).reset();
            return string;
        }
        catch (CharacterCodingException ex) {
            // 1007 is the WebSocket close code for payload data that is not consistent with its
            // type.
            throw new InvalidDataException(1007, (Throwable)ex);
        }
    }
    
    public static byte[] encodeUtf8(final String s) {
        try {
            return s.getBytes("UTF8");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
}
