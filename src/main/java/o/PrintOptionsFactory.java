/*
 * Creates print options for a printable document at a given index.
 */
package o;

public interface PrintOptionsFactory
{
    DocumentPrintOptions createPrintOptions(final PrintableDocument document, final int index);
}
