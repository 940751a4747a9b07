/*
 * Orders key and field pairs by their fields' natural ordering through compareValues; keys play no
 * part.
 */
package o

import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

class FieldEntryComparator<T> : Comparator<Pair<String, ActivationInfo.Field>> {
  override fun compare(o1: Pair<String, ActivationInfo.Field>, o2: Pair<String, ActivationInfo.Field>): Int {
    return compareValues(o1.second, o2.second)
  }
}
