/*
 * Orders (key, Field) pairs by their Field values alone, ignoring the String key.
 */
package o

import com.prirero.android.models.ActivationInfo
import java.util.Comparator

class FieldComparator<T> : Comparator<Pair<String, ActivationInfo.Field>> {
    override fun compare(o1: Pair<String, ActivationInfo.Field>, o2: Pair<String, ActivationInfo.Field>): Int {
        return compareValues(o1.second, o2.second)
    }
}
