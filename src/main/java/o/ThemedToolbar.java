/*
 * Toolbar whose every constructor wraps the incoming context in a ContextThemeWrapper built from
 * ff.b(context) before the superclass sees it. It then calls applyTheme, which takes the
 * background color, popup theme and title color from the ef returned by new l(getContext()).c().
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.widget.Toolbar;

import com.pspdfkit.internal.ef;
import com.pspdfkit.internal.ff;
import com.pspdfkit.internal.l;

public class ThemedToolbar extends Toolbar {
    private ef themeHolder;

    /**
     * getContext() here is the wrapped context, because this runs after the super call. The result
     * is kept in themeHolder, so the three setters read one object.
     */
    private void applyTheme() {
        ef c = new l(getContext()).c();
        this.themeHolder = c;
        setBackgroundColor(c.a());
        setPopupTheme(this.themeHolder.b());
        setTitleTextColor(this.themeHolder.c());
    }

    public ThemedToolbar(Context context) {
        // The wrapper is built inline, because the super call must come first. ff.b therefore gets
        // the raw context, not the wrapped one.
        super(new ContextThemeWrapper(context, ff.b(context)));
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, ff.b(context)), attributeSet);
        applyTheme();
    }

    public ThemedToolbar(Context context, AttributeSet attributeSet, int i) {
        super(new ContextThemeWrapper(context, ff.b(context)), attributeSet, i);
        applyTheme();
    }
}
