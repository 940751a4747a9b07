/*
 * Supplies Glide with a disk LRU cache placed in a fixed subdirectory of the app's cache directory
 * and capped at 250 MiB. The directory is looked up lazily, through the getter handed to the
 * superclass.
 */
package o;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public final class AppCacheDiskCacheFactory extends DiskLruCacheFactory {

    public AppCacheDiskCacheFactory(final Context context) {
        this(context, "image_manager_disk_cache");
    }

    private AppCacheDiskCacheFactory(final Context context, final String subDirName) {
        // 250L * 1024 * 1024 = 262,144,000 bytes; the long literal keeps the product out of int
        // arithmetic.
        super(
                new DiskLruCacheFactory.CacheDirectoryGetter() {
                    @Override
                    public File getCacheDirectory() {
                        final File cacheDirectory = context.getCacheDir();
                        if (cacheDirectory == null) {
                            return null;
                        }

                        if (subDirName != null) {
                            return new File(cacheDirectory, subDirName);
                        }

                        return cacheDirectory;
                    }
                },
                250L * 1024 * 1024);
    }
}
