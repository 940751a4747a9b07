package o;

/** The scrollbar spans of a value record. */
public class ScrollbarSpans {
}
