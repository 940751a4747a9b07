package repackaged;

/** Base of the counters. */
public abstract class CounterBase {
}
