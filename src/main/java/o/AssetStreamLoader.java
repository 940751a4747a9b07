/*
 * Opens a path inside the app's assets as an InputStream for a Glide asset fetcher, and closes
 * that stream when the fetcher releases it.
 */
package o;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamLoader extends AssetPathFetcher {
    @Override
    protected final Object loadResource(AssetManager assetManager, String path) throws IOException {
        // AssetManager.open throws IOException when the path cannot be opened, and the fetcher
        // receives it.
        return assetManager.open(path);
    }

    public AssetStreamLoader(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected final void close(Object resource) throws IOException {
        ((InputStream) resource).close();
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
