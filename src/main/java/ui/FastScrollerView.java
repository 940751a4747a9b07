/*
 * A FrameLayout that holds the RecyclerView and handle color given by its setters. Each setter
 * call replaces the earlier value.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollerView extends FrameLayout {
    /**
     * Null and 0 until their setters are called.
     */
    private RecyclerView recyclerView;
    private int handleColor;

    public FastScrollerView(Context context) {
        super(context);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setHandleColor(int color) {
        this.handleColor = color;
    }
}
