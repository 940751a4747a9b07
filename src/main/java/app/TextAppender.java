/*
 * Appends text to a target that is both Appendable and CharSequence. The whitespace variant turns
 * every run of whitespace into one space, and it checks the target's current end so no doubled or
 * leading space is written.
 */
package app;

import java.io.IOException;

abstract class TextAppender {

    static final class CollapseWhitespace extends TextAppender {
        @Override
        final <T extends Appendable & CharSequence> void appendCollapsed(T t, String str) {
            // The starting length is kept so a trailing space is added only if this call appended
            // something.
            int startLength = t.length();
            int pendingSpace = 0;
            int textLength = str.length();
            for (int i = 0; i < textLength; i++) {
                char charAt = str.charAt(i);
                if (Character.isWhitespace(charAt)) {
                    // Whitespace is only remembered here; a space is written when the next
                    // non-whitespace character arrives.
                    pendingSpace = 1;
                } else {
                    if (pendingSpace != 0) {
                        int currentLength = t.length();
                        // No space is written into an empty target, or after a target that already
                        // ends in whitespace. Example: target "a" and input "  b  c " give "a b c
                        // ".
                        if (currentLength > 0) {
                            if (!Character.isWhitespace(t.charAt(currentLength - 1))) {
                                try {
                                    t.append(' ');
                                } catch (IOException e) {
                                    // IOException from the Appendable is rethrown unchecked, so
                                    // callers need not declare it.
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                    try {
                        t.append(charAt);
                        pendingSpace = 0;
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Trailing whitespace becomes one space only when something was appended. Example:
            // target "a" and input "  " stay "a".
            if (pendingSpace == 0 || startLength >= t.length()) {
                return;
            }
            try {
                t.append(' ');
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    abstract <T extends Appendable & CharSequence> void appendCollapsed(T t, String str);
}
