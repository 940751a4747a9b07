package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import java.lang.reflect.InvocationTargetException

/**
 * A library composable under its compiled name: the lowered callers hand it the composer and the changed and default
 * masks themselves, which Kotlin source can't do with a @Composable function.
 */
class LoweredComposable(owner: String, name: String, first: Class<*>? = null) {
    private val method = Class.forName(owner).methods.single { it.name == name && (first == null || it.parameterTypes[0] == first) }

    operator fun invoke(vararg args: Any?): Any? {
        return try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

/** material's Text of a string. */
object `BoxKt$boxMeasurePolicy$1$measure$1` {
    private val text = LoweredComposable("androidx.compose.material.TextKt", "Text-fLXpl1I")

    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = this.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
}

/** material's Icon of a painter. */
object IconKt {
    private val icon = LoweredComposable("androidx.compose.material.IconKt", "Icon-ww6aTOc", Painter::class.java)

    @JvmStatic
    fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        icon(painter, contentDescription, modifier, tint, composer, changed, default)
    }
}

/** compose-ui's painterResource. */
object PainterResources {
    private val painter = LoweredComposable("androidx.compose.ui.res.PainterResources_androidKt", "painterResource")

    @JvmStatic
    fun painterResource(id: Int, composer: Composer) = painter(id, composer, 0) as Painter
}
