/*
 * Produces the decorations drawn over a page's annotations and keeps them per page so later calls
 * can reuse them. write(document, page) walks the page's annotations that pass kk.n. For each one
 * it reuses the cached decoration holding that same annotation object, refreshing it with read(),
 * or builds a new one chosen by the annotation's kind. It then releases cached decorations that
 * were not reused and stores a copy of the new list as that page's cache. Annotation creation,
 * removal and z-order changes call the inherited RemoteActionCompatParcelizer(); updates do
 * nothing here.
 */
package o;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.List;

public class PayloadDecoration extends getTrackName implements isManifestParsingEnabled.RemoteActionCompatParcelizer {
    /**
     * Cache of the decorations returned by the last write call, keyed by page index.
     */
    private final onSuccess<List<getSeparatorBytes>> pageCache = new onSuccess<>();
    /**
     * Icon used only for annotations with instant comments; every other kind uses drawable.
     */
    private final Drawable VERSION_NAME;
    private final Drawable drawable;
    private final NoteHinterStyle noteHinterStyle;

    public PayloadDecoration(Context context) {
        this.noteHinterStyle = new NoteHinterStyle(context);
        this.drawable = ContextCompat.IconCompatParcelizer(context, this.noteHinterStyle.RemoteActionCompatParcelizer);
        this.VERSION_NAME = ContextCompat.IconCompatParcelizer(context, this.noteHinterStyle.IconCompatParcelizer);
    }

    @Override
    public final List<? extends buildUrl$dd_sdk_android_release> write(component5$dd_sdk_android_release document, int i) {
        // Synchronized so two calls cannot read and replace the same page's cached list at the
        // same time.
        synchronized (this) {
            ArrayList arrayList = new ArrayList();
            // Without the main drawable, an empty list is returned and the page cache is left
            // unchanged.
            if (this.drawable == null) {
                return arrayList;
            }
            List<getSeparatorBytes> previous = this.pageCache.read(i);
            for (unregisterFragmentWithRoot annotation : document.getAnnotationProvider().getAnnotations(i)) {
                if (kk.n(annotation)) {
                    // Reuse the decoration already made for this annotation, or make one fitting its type.
                    getSeparatorBytes decoration = findExisting(previous, annotation);
                    if (decoration == null) {
                        // The checks run in this order, so an ink or line annotation with instant
                        // comments still gets the VERSION_NAME icon. An annotation that matches no
                        // branch gets no decoration and is skipped.
                        if (annotation.AudioAttributesImplBaseParcelizer.hasInstantComments()) {
                            decoration = new PayloadDecoration$Companion(this.VERSION_NAME, annotation, this.noteHinterStyle);
                        } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.INK || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYGON || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.POLYLINE) {
                            decoration = new getSeparator(this.drawable, annotation, this.noteHinterStyle);
                        } else if (annotation instanceof SingleRequest$Status) {
                            // SingleRequest$Status annotations get the same side-anchored
                            // decoration as commented ones, but with the main drawable.
                            decoration = new PayloadDecoration$Companion(this.drawable, annotation, this.noteHinterStyle);
                        } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.LINE) {
                            decoration = new getSuffix(this.drawable, annotation, this.noteHinterStyle);
                        } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.SQUARE || annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.CIRCLE) {
                            decoration = new getSuffixBytes(this.drawable, annotation, this.noteHinterStyle);
                        } else if (annotation.MediaBrowserCompat$CustomActionResultReceiver() == AnnotationType.STAMP) {
                            decoration = new getJSON_ARRAY_DECORATION(this.drawable, annotation, this.noteHinterStyle);
                        }
                    } else {
                        // For a PayloadDecoration$Companion, read() recomputes the anchor from the
                        // annotation's current rect.
                        decoration.read();
                    }
                    if (decoration != null) {
                        arrayList.add(decoration);
                    }
                }
            }
            // Release the decorations whose annotations are gone from the page.
            if (previous != null) {
                // removeAll matches by equals, so only decorations not reused in this pass remain
                // to be released. For example, a cache of {A, B} with {A} reused leaves B.
                previous.removeAll(arrayList);
                for (getSeparatorBytes stale : previous) {
                    stale.RemoteActionCompatParcelizer();
                }
            }
            // A copy is cached, so changes the caller makes to the returned list do not alter the
            // stored one.
            this.pageCache.IconCompatParcelizer(i, new ArrayList(arrayList));
            return arrayList;
        }
    }

    /**
     * Searches linearly by identity of the annotation held in each decoration. Returns null when
     * the page had no cache or no decoration matches.
     */
    private static getSeparatorBytes findExisting(List<getSeparatorBytes> list, unregisterFragmentWithRoot annotation) {
        if (list == null) {
            return null;
        }
        for (getSeparatorBytes decoration : list) {
            if (decoration.RemoteActionCompatParcelizer == annotation) {
                return decoration;
            }
        }
        return null;
    }

    @Override
    public void onAnnotationCreated(unregisterFragmentWithRoot annotation) {
        // Only annotations passing kk.n trigger the refresh; others leave the decorations alone.
        if (kk.n(annotation)) {
            RemoteActionCompatParcelizer();
        }
    }

    @Override
    public void onAnnotationRemoved(unregisterFragmentWithRoot annotation) {
        if (kk.n(annotation)) {
            RemoteActionCompatParcelizer();
        }
    }

    @Override
    public void onAnnotationUpdated(unregisterFragmentWithRoot annotation) {
    }

    @Override
    public void onAnnotationZOrderChanged(int i, List<unregisterFragmentWithRoot> list, List<unregisterFragmentWithRoot> list2) {
        // Refreshes on every z-order change, without the kk.n filter that the create and remove
        // callbacks apply.
        RemoteActionCompatParcelizer();
    }
}
