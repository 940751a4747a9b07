/*
 * BaseListHolder subclass whose constructors take three ints and an optional list, keeping none of
 * them.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class LimitedListHolder extends BaseListHolder {
    public LimitedListHolder(int first, int second, int third) {
        new ArrayList<>(0);
    }

    public LimitedListHolder(int first, int second, int third, List<String> list) {
    }
}
