/*
 * Target of a load request: gets drawables on start, failure and clear, the R result on success,
 * and asks for size through callbacks.
 */
package repackaged;

import android.graphics.drawable.Drawable;

public interface LoadTarget<R> extends LifecycleAware {
    void onLoadStarted(Drawable drawable);

    void requestSize(SizeCallback sizeCallback);

    void setRequest(LoadRequest request);

    void onLoadFailed(Drawable drawable);

    void onResourceReady(R r);

    void removeSizeCallback(SizeCallback sizeCallback);

    LoadRequest getRequest();

    void onLoadCleared(Drawable drawable);
}
