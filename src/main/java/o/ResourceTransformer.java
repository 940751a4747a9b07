/*
 * Declares a cache-key-capable transformation that takes a resource plus two int arguments and
 * returns a resource of the same type.
 */
package o;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int i, int i2);
}
