/*
 * Inspector picker that offers a list of line end types, each with a drawn preview, and reports
 * the chosen type to an optional listener. The constructor builds the preview items and passes
 * them to the superclass with the initially selected type. onItemPicked casts the object it gets
 * back to LineEndType and forwards it.
 */
package app;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class LineEndPickerView extends a {
    private LineEndTypeListener listener;

    public interface LineEndTypeListener {
        void onLineEndTypePicked(LineEndPickerView inspectorView, LineEndType lineEndType);
    }

    @Override // com.pspdfkit.internal.views.inspector.views.a
    public void onItemPicked(Object obj) {
        LineEndType lineEndType = (LineEndType) obj;
        LineEndTypeListener lineEndTypeListener = this.listener;
        // With no listener, picks are dropped without error.
        if (lineEndTypeListener != null) {
            lineEndTypeListener.onLineEndTypePicked(this, lineEndType);
        }
    }

    public LineEndPickerView(Context context, String label, List<LineEndType> list, LineEndType lineEndType, boolean isStart, LineEndTypeListener lineEndTypeListener) {
        // createLineEndItems is static because Java allows no instance calls before super runs.
        super(context, label, createLineEndItems(context, list, isStart), lineEndType);
        this.listener = lineEndTypeListener;
    }

    private static List<a.b<LineEndType>> createLineEndItems(Context context, List<LineEndType> list, boolean isStart) {
        ArrayList arrayList = new ArrayList();
        pk styleProvider = pk.a(context);
        // Unit 1 is dip, so this is 2 dp in pixels, truncated by the cast; a density of 2.75 gives
        // 5.5, stored as 5.
        int applyDimension = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        int itemColor = styleProvider.a();
        // Builds one item per entry, in list order; an empty list yields no items.
        for (LineEndType lineEndType : list) {
            int i = applyDimension;
            // The picked type is drawn on the start side or the end side of the preview.
            ne preview = new ne(context, itemColor, (float) i, PreviewStyle.DEFAULT, isStart ? lineEndType : LineEndType.NONE, isStart ? LineEndType.NONE : lineEndType);
            arrayList.add(new a.b(preview, lineEndType));
        }
        return arrayList;
    }
}
