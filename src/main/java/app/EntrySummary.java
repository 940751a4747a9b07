package app;

/** The summary of an entry in a list. */
public class EntrySummary {
}
