/*
 * Dialog click handler that asks the AccountsDialog to remove one account and its view; the
 * dialog, view and account are all fixed when the listener is built.
 */
package o;

import android.content.DialogInterface;
import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
   private AccountsDialog host;
   private View view;
   private DBAccount account;

   public AccountDialogClickListener(AccountsDialog host, View view, DBAccount account) {
      this.host = host;
      this.view = view;
      this.account = account;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The which argument is ignored, so every dialog button using this listener triggers
      // removal.
      this.host.removeAccount(this.view, this.account);
   }
}
