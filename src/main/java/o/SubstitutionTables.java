/*
 * One shared instance holds four int tables of 256 entries each, which other code fills and reads
 * by index.
 */
package o;

/** The four substitution tables of the word codec; they hold no key material. */
public final class SubstitutionTables {
    public static final SubstitutionTables instance = new SubstitutionTables();

    public final int[][] boxes = new int[4][256];
}
