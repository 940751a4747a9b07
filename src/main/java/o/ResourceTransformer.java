package o;

import android.content.Context;

public interface ResourceTransformer<T> extends CacheKey {
    /**
     * Being a CacheKey, every transformer must also supply updateDigest.
     */
    DecodedResource<T> transform(Context context, DecodedResource<T> resource, int i, int i2);
}
