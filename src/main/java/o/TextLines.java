package o;

import java.util.LinkedList;
import java.util.List;

/**
 * Splits text into chunks that end at line breaks and records the logical line index where each
 * chunk begins.
 */
public final class TextLines {
    int lineOffsets[];
    List<String> lines;

    /**
     * Size of the first chunk when splitting lines.
     */
    private int firstChunkSize = 50000;
    /**
     * Size of all chunks, except the first, when splitting lines.
     */
    private int chunkSize = 20000;

    public TextLines(String text) {
        if (text == null) {
            throw new RuntimeException("text is Null");
        }
        lines = new LinkedList<>();
        splitLines(lines, text);

        lineOffsets = new int[lines.size()];
        computeOffsets();
    }

    /**
     * Splits the given text into chunks that end at a line break and appends them to the passed in list.
     *
     * @param lines The lines to append split lines to.
     * @param text  The text to split. Cannot be null.
     */
    private void splitLines(List<String> lines, String text) {
        int start = 0;
        int end, nl;
        int length = text.length();

        while (start < length) {
            // A chunk is at least firstChunkSize characters (chunkSize after the first) and is
            // then extended to the next newline.
            end = start + (start == 0 ? firstChunkSize : chunkSize);
            nl = text.indexOf("\n", end);
            if (nl < 0) {
                end = length;
            } else if (nl > end) {
                end = nl;
            }
            if (end > text.length()) {
                end = text.length();
            }
            lines.add(text.substring(start, end));
            // Skips the newline that ended the chunk, so breaks between chunks are dropped.
            // Example: a newline at 50010 gives chunk 0..50010 and the next starts at 50011.
            start = end + 1;
        }
        // Empty text yields one empty chunk so lineOffsets never has length zero.
        if (start == 0) {
            lines.add("");
        }
    }

    private void computeOffsets() {
        lineOffsets[0] = 0; // First value.
        String line;
        for (int i = 1; i < lines.size(); i++) {
            line = lines.get(i - 1);
            int lineLength = line.length();
            int withoutNewlineLength = line.replace("\n", "").length();
            // Newlines inside the previous chunk plus one for the dropped break. Example: three
            // internal newlines from offset 0 give 4.
            lineOffsets[i] = lineOffsets[i - 1] + (lineLength - withoutNewlineLength) + 1;
        }
    }
}
