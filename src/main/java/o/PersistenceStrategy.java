/*
 * Declares operations on debug values: a list getter, a boolean check, plain and int- or
 * string-tagged calls, two error$default.write calls, a read and a boolean write.
 */
package o;

import java.util.List;

public interface PersistenceStrategy {
    void AudioAttributesCompatParcelizer(error$default.write write);

    boolean IconCompatParcelizer(debug debug);

    List<debug> RemoteActionCompatParcelizer();

    void RemoteActionCompatParcelizer(debug debug);

    void RemoteActionCompatParcelizer(debug debug, int i);

    void RemoteActionCompatParcelizer(error$default.write write);

    void read();

    void read(debug debug, String str);

    boolean write();
}
