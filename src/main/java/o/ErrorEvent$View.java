package o;

public final class ErrorEvent$View<T>
extends ErrorEvent$Usr$Companion<T> {
    @Override
    public final void onNext(T value) {
        if (this.value == null) {
            this.value = value;
            this.upstream.dispose();
            this.countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.value == null) {
            this.error = throwable;
        }
        this.countDown();
    }
}
