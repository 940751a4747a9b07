/*
 * Supplies a list of Entry objects on request.
 */
package shared;

import java.util.List;

public interface EntryProvider
{
    List<Entry> getEntries();
}
