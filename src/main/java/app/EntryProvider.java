/*
 * Contract for finding one entry's details by key and listing entry summaries.
 */
package app;

import java.util.List;

public interface EntryProvider
{
    EntryDetails findEntry(final String key);
    
    List<EntrySummary> getEntries();
}
