/*
 * Forwards a row click to the shared navigation routine on RowInflater's companion, passing the
 * inflater, render values and context captured when the listener was built.
 */
package o;

import android.content.Context;
import android.view.View;

import com.prirero.android.utils.RenderValues;

public final class SessionClickListener implements View.OnClickListener {

    private RowInflater            scope;
    private RenderValues         renderValues;
    private Context              context;

    public SessionClickListener(final RowInflater scope, final RenderValues renderValues, final Context context){
        this.scope = scope;
        this.renderValues = renderValues;
        this.context = context;
    }

    @Override
    public final void onClick(final View v){
        // The clicked view is ignored; navigation depends only on the captured state.
        RowInflater.Companion.navigate(scope, renderValues, context);
    }

}
