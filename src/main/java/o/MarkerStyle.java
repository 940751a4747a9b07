/*
 * Plain mutable settings; ruleHeight starts at -1 while the other two start at 0.
 */
package o;

/** The look of the markdown spans: the block margin, the list marker's stroke width and the rule's height. */
public class MarkerStyle {
    public int blockMargin;
    public int strokeWidth;
    public int ruleHeight = -1;
}
