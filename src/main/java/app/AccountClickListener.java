/*
 * Forwards a click to the dialog's delete confirmation for one account. It passes the anchor view
 * captured at construction, not the clicked view, so the clicked view is never used.
 */
package app;

import android.view.View;

import com.prirero.android.domain.db.dto.DBAccount;

import o.AccountsDialog;

public final class AccountClickListener implements View.OnClickListener
{
    private View anchorView;
    private DBAccount account;
    private AccountsDialog handler;
    
    public AccountClickListener(final AccountsDialog handler, final View anchorView, final DBAccount account) {
        this.handler = handler;
        this.anchorView = anchorView;
        this.account = account;
    }
    
    @Override
    public final void onClick(final View view) {
        this.handler.confirmDelete(this.anchorView, this.account);
    }
}
