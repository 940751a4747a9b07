/*
 * Supplies a count, entry comparison, buffer merging, and start and end characters.
 */
package o;

public interface MetaStringSource {
    int getCount();

    int compare(MetaStringEntry first, MetaStringEntry second);

    void merge(MetaStringBuffer target, MetaStringBuffer source, int index);

    char getEndChar();

    char getStartChar();
}
