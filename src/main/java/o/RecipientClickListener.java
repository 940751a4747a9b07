/*
 * Turns a click on an adapter row into a recipient selection by passing the item at the clicked
 * position to the handler given at construction.
 */
package o;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.android.models.Recipient;

public final class RecipientClickListener implements AdapterView.OnItemClickListener {
    private RecipientSelectionHandler handler;

    public RecipientClickListener(RecipientSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Throws ClassCastException if the adapter's item at this position is not a Recipient.
        Recipient recipient = (Recipient) adapterView.getItemAtPosition(position);
        this.handler.onRecipientSelected(recipient);
    }
}
