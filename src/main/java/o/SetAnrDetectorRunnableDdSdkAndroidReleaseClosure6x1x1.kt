package o

import com.prirero.android.models.AppScriptInfo

/**
 * Clears the flag, then reports the element's key and its script info.
 */
internal class SetAnrDetectorRunnableDdSdkAndroidReleaseClosure6x1x1(
    private val onResult: (String, AppScriptInfo) -> Unit,
    private val sourceType: ScriptElement,
    private val sourceInfo: ScriptElement.ScriptAction,
    private val flag: ChildMeasurer<Boolean>
) : Function0<Unit> {
    /**
     * Runs the two steps in a fixed order, clearing the flag before calling onResult.
     */
    override fun invoke() {
        // Cleared first so onResult already sees the flag as false, even if onResult throws.
        ElementList.setVisible(flag, false)
        onResult(sourceType.key(), sourceInfo.scriptInfo)
    }
}
