package o;

/**
 * Callback with separate hooks for completion, a success value and an error.
 */
public interface ResultCallback<T> {
   void onComplete();

   void onSuccess(T value);

   void onError(Throwable error);
}
