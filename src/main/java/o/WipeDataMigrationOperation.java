/*
 * When called, picks the page order for the static thumbnail bar's one or two preview thumbnails
 * and requests them through the bar. Each result is stored back on the bar, and the call returns
 * an Observable of a single new Object. The first request always runs. The second runs only when a
 * second target exists and its page index lies inside the document.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class WipeDataMigrationOperation implements Callable {
    private PdfStaticThumbnailBar thumbnailBar;

    @Override
    public final Object call() {
        // A second thumbnail is shown only when its page index is valid for the document.
        boolean hasSecond = thumbnailBar.AudioAttributesImplBaseParcelizer != null
                && thumbnailBar.RemoteActionCompatParcelizer != -1
                && thumbnailBar.RemoteActionCompatParcelizer < thumbnailBar.write.getPageCount();
        int firstPage, secondPage;
        // With the boolean set and a second page present, the indices are exchanged: for example,
        // read=3 and second=4 give first=4 and second=3.
        if (thumbnailBar.AudioAttributesImplApi26Parcelizer && hasSecond) {
            firstPage = thumbnailBar.RemoteActionCompatParcelizer;
            secondPage = thumbnailBar.read;
        } else {
            firstPage = thumbnailBar.read;
            secondPage = thumbnailBar.RemoteActionCompatParcelizer;
        }
        thumbnailBar.MediaBrowserCompat$CustomActionResultReceiver =
                thumbnailBar.RemoteActionCompatParcelizer(
                        thumbnailBar.MediaBrowserCompat$ItemReceiver, firstPage, false, true);
        // Without a valid second page, RatingCompat keeps its earlier value.
        if (hasSecond) {
            thumbnailBar.RatingCompat =
                    thumbnailBar.RemoteActionCompatParcelizer(
                            thumbnailBar.AudioAttributesImplBaseParcelizer, secondPage, false, true);
        }
        // The emitted Object carries no data; subscribers learn only that the work ran.
        return Observable.just(new Object());
    }

    public WipeDataMigrationOperation(PdfStaticThumbnailBar bar) {
        thumbnailBar = bar;
    }
}
