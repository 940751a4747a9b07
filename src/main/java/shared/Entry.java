package shared;

/** An entry of an entry provider's list. */
public class Entry {
}
