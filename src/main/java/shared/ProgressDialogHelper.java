/*
 * Shows modal dialogs for a context and keeps the latest one in the dialog field. showProgress
 * builds a non-cancelable dialog with a message and a spinning drawable tinted from a theme
 * attribute. showAlert dismisses any dialog still on screen and replaces it with a cancelable
 * message dialog whose button closes it.
 */
package shared;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ye;

public final class ProgressDialogHelper
{
    public CompatAlertDialog dialog;
    
    public final void showProgress(final Context context, final int messageRes) {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the view
        // LinearLayout child params without adding it to that layout.
        final ViewGroup group = (ViewGroup)LayoutInflater.from(context).inflate(2131624259, (ViewGroup)new LinearLayout(context), false);
        final ImageView imageView = (ImageView)group.findViewById(com.infiniti.meetings.R.id.pspdf__alert_dialog_img);
        ((TextView)group.findViewById(com.infiniti.meetings.R.id.pspdf__alert_dialog_label)).setText(messageRes);
        final ProgressSpinnerDrawable spinner = new ProgressSpinnerDrawable(context, imageView);
        spinner.style.backgroundColor = -1;
        spinner.setAlpha(255);
        // The spinner cycles through a one-colour array holding the resolved theme colour, so the
        // index is set to that single entry.
        final int[] array = new int[1];
        final TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(2130968826, typedValue, true);
        array[0] = typedValue.data;
        final ProgressSpinnerDrawable.Style style = spinner.style;
        style.colors = array;
        style.colorIndex = 0;
        spinner.style.colorIndex = 0;
        imageView.setImageDrawable(spinner);
        spinner.start();
        // Not cancelable, so the progress dialog stays until showAlert or other code dismisses it;
        // showProgress does not dismiss an earlier dialog first.
        final CompatAlertDialog create = new CompatAlertDialog.Builder(context).setView(group).setCancelable(false).create();
        create.show();
        this.dialog = create;
    }
    
    public final void showAlert(final Context context, final int resId) {
        final CompatAlertDialog current = this.dialog;
        if (current != null && current.isShowing()) {
            this.dialog.dismiss();
        }
        final CompatAlertDialog create = new CompatAlertDialog.Builder(context).setMessage(2132017562).setButton(ye.a(context, 2132017659, null), (dialogInterface, which) -> dialogInterface.dismiss()).setCancelable(true).create();
        create.show();
        this.dialog = create;
    }
}
