package app;

import androidx.arch.core.util.Function;

/** Maps a LiveData value to another value: lifecycle's mapping function. */
public interface ValueMapper<I, O> extends Function<I, O> {
}
