/*
 * Checks two text rules: TextAppender.CollapseWhitespace folds each whitespace run into one space
 * and adds none after a space the builder already ends with, and a block node built on o.config
 * accepts a block parent while appendChild on an inline Emphasis throws.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Visitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import o.config;

@RunWith(RobolectricTestRunner.class)
public class MarkdownRulesTest {
    /**
     * A minimal block subclass; the empty accept lets it be created without any visiting
     * behaviour.
     */
    private static final class Block extends config {
        @Override
        public void accept(Visitor visitor) {
        }
    }

    /**
     * Starts the builder with before so that each case shows how a leading run depends on the text
     * already there.
     */
    private static String collapse(String before, String text) {
        StringBuilder builder = new StringBuilder(before);
        new TextAppender.CollapseWhitespace().appendCollapsed(builder, text);
        return builder.toString();
    }

    @Test
    public void whitespaceRunsCollapseToOneSpace() {
        assertEquals("a b c ", collapse("", "a \n\t b  c \n"));
        assertEquals("x a", collapse("x", "  a"));
        // The leading newline adds nothing because the builder already ends in a space; with "x"
        // and no trailing space, "  a" gets one.
        assertEquals("x a", collapse("x ", "\na"));
        assertEquals("", collapse("", " \n "));
        assertEquals("x", collapse("x", " \t"));
    }

    @Test
    public void blockNestsOnlyInsideBlock() {
        Block outer = new Block();
        Block inner = new Block();
        outer.appendChild(inner);
        assertSame(outer, inner.read());

        try {
            new Emphasis().appendChild(new Block());
            fail("a block under an inline node");
        } catch (IllegalArgumentException expected) {
            assertEquals("Parent of block must also be block (can not be inline)", expected.getMessage());
        }
    }
}
