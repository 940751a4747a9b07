/*
 * Click listener that ignores the clicked view and hands the writer captured at construction to
 * DataWriter's static click handler.
 */
package app;

import android.view.View;

public final class WriterClickListener implements View.OnClickListener
{
    private DataWriter writer;
    
    public WriterClickListener(final DataWriter writer) {
        this.writer = writer;
    }
    
    @Override
    public final void onClick(final View view) {
        DataWriter.handleClick(this.writer);
    }
}
