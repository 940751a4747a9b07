/*
 * Static helpers on int words: reverse flips an array in place, and transform combines four table
 * lookups into one word.
 */
package o;

public final class WordCodec {

    public int first;
    public int second;
    public int third;

    public static void reverse(int[] values) {
        // Stops at the midpoint, so an odd-length array keeps its middle element; for example,
        // [1,2,3] becomes [3,2,1].
        for (int i = 0; i < values.length / 2; i++) {
            int temp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = temp;
        }
    }

    // Mixes the four bytes of the word through the four substitution tables.
    public static int transform(int i) {
        SubstitutionTables table = SubstitutionTables.instance;
        // Bytes are taken from high to low; the first two lookups are added, XORed with the third,
        // then the fourth is added, with int wraparound.
        return ((table.boxes[0][i >>> 24] + table.boxes[1][(i >>> 16) & 255]) ^ table.boxes[2][(i >>> 8) & 255]) + table.boxes[3][i & 255];
    }
}
