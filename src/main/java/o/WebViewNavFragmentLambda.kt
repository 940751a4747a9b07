/*
 * Composable body that draws the webcam drawable as an Icon with no content description.
 */
package o

import com.infiniti.meetings.R
import kotlin.jvm.internal.Intrinsics

object WebViewNavFragmentLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked bits equal 0b0010 and the composer is skipping. For example,
        // changed 0b0011 masks to 0b0011 and still draws.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            val tracer = ComposerKt.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // trace label of this composable
                Intrinsics.checkNotNullParameter("com.prirero.android.fragments.ComposableSingletons\$WebViewNavFragmentKt.lambda-1.<anonymous> (WebViewNavFragment.kt:146)", "")
            }
            IconKt.Icon(PainterResources.painterResource(R.drawable.ic_webcam_white, composer), null, null, 0L, composer, 56, 12)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
