package o;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A class for loading data from a {@link Uri}.
 */
public abstract class UriDataFetcher<T> implements DataLoader<T> {
    private final ContentResolver resolver;
    private final Uri uri;

    // Only set once loaded successfully.
    private T data;

    public UriDataFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * Get the data from the given Uri, using the ContentResolver,
     * and return.
     *
     * @param uri      Uri.
     * @param resolver ContentResolver used to load the Uri.
     * @return The loaded data.
     */
    protected abstract T loadData(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    @Override
    public final void cleanup() {
        // Stays null when loading failed, so nothing is released.
        if (data != null) {
            try {
                consume(data);
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    protected abstract void consume(T data) throws IOException;

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void load(Priority priority, DataLoader.Callback<? super T> callback) {
        try {
            data = loadData(uri, resolver);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }
}
