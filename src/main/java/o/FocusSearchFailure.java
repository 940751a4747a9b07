package o;

/** A failed focus search of a value record. */
public class FocusSearchFailure {
}
