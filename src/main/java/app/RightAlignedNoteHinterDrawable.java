/*
 * Note hinter drawable fixed to right-aligned, vertically centered placement; it only passes its
 * arguments plus those two alignments to the superclass.
 */
package app;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightAlignedNoteHinterDrawable extends AlignedAnnotationHinterDrawable {
    public RightAlignedNoteHinterDrawable(Drawable drawable, NoteHinterHost host, NoteHinterStyle noteHinterStyle) {
        super(drawable, host, noteHinterStyle, AlignedAnnotationHinterDrawable.HorizontalAlignment.RIGHT, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
