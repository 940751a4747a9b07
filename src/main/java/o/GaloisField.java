/*
 * Builds lookup tables for arithmetic in binary fields of size 2^m, each set by a reduction
 * polynomial, and creates six shared instances once. Elements are ints from 0 to size-1. Addition
 * is XOR, and multiplication adds logarithms from logTable and maps the sum back through expTable.
 */
package o;

public final class GaloisField {
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_256;
    public static final GaloisField FIELD_256_ALT;
    final int[] expTable;
    final int[] logTable;
    final PolynomialElement zero;
    final int generatorBase;
    final int size;
    private final int polynomial;

    static {
        FIELD_256 = new GaloisField(285, 256, 0);
        FIELD_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_256_ALT = new GaloisField(301, 256, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
    }

    private GaloisField(int polynomial, int size, int generatorBase) {
        this.polynomial = polynomial;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Powers of the generator, reduced by the field polynomial
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            // Example for size 16 and polynomial 19: after 8, x becomes 16, which reduces to
            // (16^19)&15 = 3, so expTable[4] = 3.
            if (x >= size) {
                x = (x ^ polynomial) & (size - 1);
            }
        }
        // Inverse lookup of the power table
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new PolynomialElement(this, new int[]{0});
        new PolynomialElement(this, new int[]{1});
    }

    final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Worked case in the size 16 field: 8*8 has logs 3 and 3, so the sum is 6 and expTable[6]
        // = 12.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    static int add(int a, int b) {
        return a ^ b;
    }

    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.polynomial) + ',' + this.size + ')';
    }
}
