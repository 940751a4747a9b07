/*
 * Orders form entries by their field values alone, ignoring the string keys, using the fields'
 * natural ordering.
 */
package app

import com.prirero.android.models.ActivationInfo
import kotlin.comparisons.compareValues

class FieldOrderComparator<T> : Comparator<Pair<String, ActivationInfo.Field>> {
    override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>): Int = compareValues(a.second, b.second)
}
