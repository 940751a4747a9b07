package o;

/** A buffer that meta strings are merged into. */
public class MetaStringBuffer {
}
