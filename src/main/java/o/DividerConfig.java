package o;

/** The dividers of a list. */
public class DividerConfig {
}
