/*
 * Marks the source loader consumed whenever invoked, ignoring the value passed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(
  private val sourceLoader: SourceLoader,
) : suspend (Any?) -> Unit {

  override suspend fun invoke(value: Any?) {
    sourceLoader.markConsumed()
  }
}
