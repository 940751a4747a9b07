package o;

/** An entry of a meta string. */
public class MetaStringEntry {
}
