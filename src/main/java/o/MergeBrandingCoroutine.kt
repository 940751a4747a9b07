/*
 * Merges new branding into old through MapMerger. If merging throws, the error is logged and the
 * old branding is returned unchanged.
 */
package o

import kotlinx.coroutines.CoroutineScope

class MergeBrandingCoroutine(
  private val oldBranding: Map<String, Any>,
  private val newBranding: Map<String, Any>
) : suspend (CoroutineScope) -> Map<String, Any> {
  override suspend fun invoke(scope: CoroutineScope): Map<String, Any> =
    try {
      MapMerger.merge(oldBranding, newBranding)
    } catch (t: Throwable) {
      AppLogger.exception(t)
      oldBranding
    }
}
