package o;

/** Base of the static index tables. */
public abstract class BaseIndexTable {
}
