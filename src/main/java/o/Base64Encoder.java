/*
 * Encodes text as standard Base64. The static block fills a 64-character alphabet of A–Z, a–z,
 * 0–9, '+' and '/'. The byte encoder turns each group of 3 input bytes into 4 output characters
 * and pads a short last group with '='.
 */
package o;

public final class Base64Encoder {
    private static char[] ENCODE_TABLE = new char[64];
    private static byte[] DECODE_TABLE;

    public static String encode(String text) {
        // String.getBytes() uses the platform default charset, so non-ASCII text depends on that
        // charset.
        return new String(encode(text.getBytes()));
    }

    static {
        int i = 0;
        int upper = 65;
        int pos = 0;
        while (upper <= 90) {
            ENCODE_TABLE[pos] = (char) upper;
            upper = (char) (upper + 1);
            pos++;
        }
        int lower = 97;
        while (lower <= 122) {
            ENCODE_TABLE[pos] = (char) lower;
            lower = (char) (lower + 1);
            pos++;
        }
        int digit = 48;
        while (digit <= 57) {
            ENCODE_TABLE[pos] = (char) digit;
            digit = (char) (digit + 1);
            pos++;
        }
        char[] table = ENCODE_TABLE;
        // After 26 upper-case letters, 26 lower-case letters and 10 digits, pos is 62, so '+'
        // fills slot 62 and '/' fills slot 63.
        int next = pos + 1;
        table[pos] = '+';
        table[next] = '/';
        DECODE_TABLE = new byte[128];
        while (true) {
            byte[] decode = DECODE_TABLE;
            if (i < decode.length) {
                decode[i] = -1;
                i++;
            } else {
                for (int j = 0; j < ENCODE_TABLE.length; j++) {
                    DECODE_TABLE[ENCODE_TABLE[j]] = (byte) j;
                }
                break;
            }
        }
    }

    private static char[] encode(byte[] data) {
        int length = data.length;
        // dataChars counts the characters that are not padding. For 4 input bytes it is (16+2)/3 =
        // 6, while the output holds ((4+2)/3)*4 = 8, so the last two slots become '='.
        int dataChars = ((length * 4) + 2) / 3;
        char[] out = new char[((length + 2) / 3) * 4];
        int in = 0;
        int outPos = 0;
        while (in < length) {
            int next = in + 1;
            int b0 = data[in] & 255;
            // A missing second or third byte in the final group reads as 0, and it only affects
            // positions that are then replaced by '='.
            int b1 = 0;
            if (next < length) {
                b1 = data[next] & 255;
                next++;
            }
            int b2 = 0;
            if (next < length) {
                b2 = data[next] & 255;
                next++;
            }
            int pos1 = outPos + 1;
            out[outPos] = ENCODE_TABLE[b0 >>> 2];
            int pos2 = pos1 + 1;
            out[pos1] = ENCODE_TABLE[((b0 & 3) << 4) | (b1 >>> 4)];
            // Trace for the single byte 77: b0>>>2 = 19 gives 'T', (77&3)<<4 = 16 gives 'Q', and
            // dataChars is 2, so positions 2 and 3 become '=' and the output is "TQ==".
            out[pos2] = pos2 < dataChars ? ENCODE_TABLE[((b1 & 15) << 2) | (b2 >>> 6)] : '=';
            int pos3 = pos2 + 1;
            out[pos3] = pos3 < dataChars ? ENCODE_TABLE[b2 & 63] : '=';
            outPos = pos3 + 1;
            in = next;
        }
        return out;
    }
}
