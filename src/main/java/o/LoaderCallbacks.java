/*
 * Declares lookup and loading of Target values by LoaderRequest, plus clearing, a numeric limit
 * and a result listener.
 */
package o;

public interface LoaderCallbacks {
    void clear();

    Target<?> get(LoaderRequest loaderRequest);

    Target<?> load(LoaderRequest loaderRequest, Target<?> target);

    void setLimit(int i);

    void setListener(ResultListener resultListener);

    interface ResultListener {
        void onResult(Target<?> target);
    }
}
