/*
 * Builds a private static char table once, when the class loads, by reading a byte string as
 * chars.
 */
package core;

import java.nio.ByteBuffer;

public abstract class CharTableBase extends ComponentBase
{

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int TABLE_SIZE = 246;
    private static char charTable[] = null;
    private static long seed = -8230284605060774345L;
    private static int step = 1;
    private static int initialState = 0;

    // Fills the character table from a string whose bytes hold 2265 big-endian chars.
    static 
    {
        String rawCharTable = "";
        try
        {
            char chars[] = new char[2265];
            // ISO-8859-1 turns each char of the string into one byte, so two string chars make one
            // table char.
            byte characterBytes[] = rawCharTable.getBytes("ISO-8859-1");
            ByteBuffer byteBuffer = ByteBuffer.wrap(characterBytes);
            byteBuffer.asCharBuffer().get(chars, 0, 2265);
            charTable = chars;
        }
        catch (Throwable e)
        {
            // Thrown from the static block, this stops the class from loading rather than leaving
            // the table null.
            throw rethrow(e);
        }
    }

}
