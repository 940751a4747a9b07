/*
 * Implementers choose what an out-of-range position returns; the interface sets no rule for it.
 */
package shared;

/**
 * Names the section a list position falls in.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
