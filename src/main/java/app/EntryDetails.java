package app;

/** The details of an entry found by key. */
public class EntryDetails {
}
