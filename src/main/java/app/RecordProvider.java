/*
 * Abstract source of records. Subclasses load lists of Records.Entry or Records.Group for an int
 * argument, deliver each list through Callback.onResult, append a message to a text buffer, and
 * reset.
 */
package app;

import java.util.List;

public abstract class RecordProvider {

    public interface Callback<T> {
        void onResult(List<T> list);
    }

    public abstract void loadEntries(int i, Callback<Records.Entry> callback);

    public abstract <T extends Appendable & CharSequence> void appendTo(T t, String msg);

    public abstract void loadGroups(int i, Callback<Records.Group> callback);

    public abstract void reset();

}
