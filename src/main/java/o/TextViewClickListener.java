/*
 * Click listener that ignores which view was clicked and passes its stored TextView to
 * AccountsDialog.toggleVisibility on every click.
 */
package o;

import android.view.View;
import android.widget.TextView;

public final class TextViewClickListener implements View.OnClickListener {
    private TextView textView;

    public TextViewClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View clickedView) {
        AccountsDialog.toggleVisibility(this.textView);
    }
}
