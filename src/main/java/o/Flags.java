/*
 * Defines fourteen single-bit flags, each a distinct power of two from 1 to 8192, so they combine
 * with bitwise OR and are tested with AND.
 */
package o;

public final class Flags {

    /**
     * Only the public values are final constants; the private ones are non-final and reachable
     * only within this class.
     */
    private static int FLAG_64 = 64;
    private static int FLAG_256 = 256;
    private static int FLAG_128 = 128;
    public final static int FLAG_16 = 16;
    private static int FLAG_32 = 32;
    private static int FLAG_1 = 1;
    private static int FLAG_2 = 2;
    public final static int FLAG_4 = 4;
    public final static int FLAG_8 = 8;
    private static int FLAG_1024 = 1024;
    public final static int FLAG_512 = 512;
    private static int FLAG_8192 = 8192;
    private static int FLAG_2048 = 2048;
    public final static int FLAG_4096 = 4096;

}
