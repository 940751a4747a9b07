/*
 * Tracks resources taken from holders and closes each one if its termination future fails, while
 * successful termination and clearing do nothing. Callbacks run on the completing thread through a
 * direct executor.
 */
package o;

final class SourceSubscriber extends TrackedResourceHandler {

  @Override
  final CloseableResource extractResource(ResourceHolder search) {
    return search.getResource();
  }

  @Override
  final void onResourceAdded(CloseableResource subscriber) {
    FutureUtils.addCallback(getTerminationFuture(subscriber), new ResultCallback() {
      @Override
      public final void onSuccess(Object value) {

      }

      @Override
      public final void onFailure(Throwable throwable) {
        subscriber.close();
      }
    }, ExecutorProvider.directExecutor());
  }

  @Override
  final void onCleared() {

  }
}
