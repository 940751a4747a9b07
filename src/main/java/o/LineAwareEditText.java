/*
 * Shows only the first chunk of a TextLines split in the editor. On each draw it rebuilds lineInfo
 * from the layout, marking which visual lines begin a logical line and numbering them. setText
 * must run first: until textLines is set, onDraw skips the numbering and just draws.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An edit text that loads its text in chunks and tracks the logical line number of every
 * visual line.
 */
public class LineAwareEditText extends BaseEditText {

    /**
     * Split of the last text given to setText; its first chunk is what is displayed.
     */
    private TextLines textLines;
    private LineNumberInfo lineInfo;
    /**
     * Cached first line offset and visual line count; a change in either triggers rebuilding
     * lineInfo.
     */
    private int lastOffset;
    private int lineCount;

    public LineAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestFocus();

        lineInfo = new LineNumberInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditTextSetup.onAttached(getContext(), this);
    }

    /**
     * Sets the text for this LineAwareEditText.
     *
     * @param text The text to set. Cannot be null.
     */
    public void setText(final String text) {
        textLines = new TextLines(text);
        // Selection is kept only when the first chunk is null. Otherwise it collapses to 0 because
        // the text is replaced.
        final int selectionStart = textLines.lines.get(0) == null ? getSelectionStart() : 0;
        final int selectionEnd = textLines.lines.get(0) == null ? getSelectionEnd() : 0;
        final CharSequence initialText = textLines.lines.get(0);
        super.setText(initialText == null ? getEditableText() : initialText);
        // The range check keeps selectionStart only when it equals 0, so in every case the start
        // resolves to 0.
        final int fixedSelectionStart = (selectionStart >= 0 && selectionStart <= 0 ? selectionStart : 0);
        if (fixedSelectionStart >= 0 && fixedSelectionStart <= this.length()) {
            if (selectionEnd != selectionStart) {
                setSelection(selectionStart, selectionEnd);
            } else {
                setSelection(fixedSelectionStart);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textLines != null) {
            // Rebuild only when the visual line count or the first offset changed, so an unchanged
            // layout is not rescanned on every frame.
            if (lineCount != getLineCount() || lastOffset != textLines.lineOffsets[0]) {
                lastOffset = textLines.lineOffsets[0];
                lineCount = getLineCount();
                int lineNumber = textLines.lineOffsets[0];
                Layout layout = getLayout();
                String text = getText().toString();
                boolean[] endsWithNewline = new boolean[lineCount];
                lineInfo.startsLine = new boolean[lineCount];
                lineInfo.lineNumbers = new int[lineCount];
                if (!TextUtils.isEmpty(text)) {
                    for (int line = 0; line < lineCount; line++) {
                        // Checks the last character of each visual line; a newline there ends a
                        // logical line.
                        endsWithNewline[line] = text.charAt(layout.getLineEnd(line) - 1) == '\n';
                        if (endsWithNewline[line]) {
                            // Mark the first visual line of the logical line ending here.
                            int first;
                            for (first = line - 1; first >= 0 && !endsWithNewline[first]; first--) {
                            }
                            lineInfo.startsLine[first + 1] = true;
                        }
                    }
                    // The first visual line of the last logical line always starts a number even
                    // without a trailing newline.
                    int lastFirst;
                    for (lastFirst = lineCount - 2; lastFirst >= 0 && !endsWithNewline[lastFirst]; lastFirst--) {
                    }
                    lineInfo.startsLine[lastFirst + 1] = true;
                    // Each marked line increments the number, and wrapped continuation lines
                    // repeat the number of the line above them.
                    for (int line = 0; line < lineInfo.startsLine.length; line++) {
                        if (lineInfo.startsLine[line]) {
                            lineNumber++;
                        }
                        lineInfo.lineNumbers[line] = lineNumber;
                    }
                } else {
                    // Empty text gets one entry numbered 1 with no start mark.
                    lineInfo.startsLine[0] = false;
                    lineInfo.lineNumbers[0] = 1;
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return super.onTextContextMenuItem(id);
    }
}
