/*
 * Shows the user's accounts and installed events in a dialog, rebuilding both lists from the view
 * model's LiveData on every emission. The init block inflates the layout, looks up the containers
 * and only then registers both observers with observeForever; onDismiss unregisters them, since
 * the dialog listens to its own dismissal. Each account row's trash icon gets a listener built
 * from this dialog, the row view and the account. confirmDelete asks before deleting, and
 * removeAccount drops the row, starts the removal in the view model's scope and dismisses the
 * dialog. An event row's trash icon opens a separate removal dialog.
 */
package o

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatDialog as BaseDialog
import androidx.core.content.ContextCompat as ColorHelper
import androidx.lifecycle.viewModelScope
import com.infiniti.meetings.R
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.EventListViewModelRemoveAccountClickedClosure
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import kotlinx.coroutines.launch

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) : BaseDialog(context), DialogInterface.OnDismissListener {

    /**
     * Assigned once in init from the dialog_accounts layout and passed to setContentView.
     */
    private var root: View
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout
    private var toolbar: Toolbar
    private val stringResolver = Localizer.translations
    /**
     * Maps each event row view by the concatenation of its eid and pid, so a later event with the
     * same combined string replaces the earlier entry. Entries stay in the map when the container
     * is cleared.
     */
    private val eventViews: MutableMap<String, View> = HashMap()

    /**
     * Clears the container and inflates one row per account on every emission, so an empty list
     * leaves the section empty.
     */
    private val accountsObserver = LiveDataObserver<List<DBAccount>> { items ->
        accountsContainer.removeAllViews()
        for (account in items) {
            val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)!! as LayoutInflater
            // Rows are inflated with no parent, and their layout params are applied when addView
            // attaches them.
            val view = inflater.inflate(R.layout.list_item_account, null)

            val tName = view.findViewById<TextView>(R.id.account)!!
            val trash = view.findViewById<ImageView>(R.id.trash)!!
            trash.contentDescription = "delete ${account.id}" // TODO move to string res
            trash.setColorFilter(ColorHelper.getColor(this.context, R.color.alternate_Primary), PorterDuff.Mode.MULTIPLY)

            tName.text = account.id

            // The listener gets the row view as well as the account, so the matching row can be
            // removed later.
            trash.setOnClickListener(app.AccountClickListener(this, view, account))

            accountsContainer.addView(view)
        }
    }

    /**
     * Rebuilds the event rows the same way as the accounts list, and also records each row in
     * eventViews.
     */
    private val eventsObserver = LiveDataObserver<List<PrireRoEvent>> { items ->
        eventsContainer.removeAllViews()
        for (event in items) {
            val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)!! as LayoutInflater
            val view = inflater.inflate(R.layout.list_item_event, null)

            val title = view.findViewById<TextView>(R.id.event_name)!!
            val infoText = view.findViewById<TextView>(com.datadog.android.R.id.info)!!
            val info = view.findViewById<TextView>(R.id.info2)!!
            val trash = view.findViewById<ImageView>(R.id.trash)!!

            trash.setColorFilter(ColorHelper.getColor(this.context, R.color.alternate_Primary), PorterDuff.Mode.MULTIPLY)

            // Uses the translated "title" entry of the event description when that key exists, and
            // the raw eid otherwise.
            title.text = if (event.eventDescription.containsKey("title")) {
                stringResolver.translateFrom("title", event.eventDescription)
            } else {
                event.eid
            }

            trash.setOnClickListener {
                // If no host is found for the clicked view, the click does nothing.
                ViewHosts.findHost(it)?.let {
                    RemoveInstalledEventDialog(viewModel, event).show(it.supportFragmentManager, "remove_installed_event_dialog")
                }
            }
            infoText.setOnClickListener(TextViewClickListener(info))

            val dialogEid = event.eid + event.pid
            eventViews[dialogEid] = view
            eventsContainer.addView(view)
        }
    }

    init {
        // Registering this dialog as its own dismiss listener is what makes onDismiss remove the
        // observers.
        setOnDismissListener(this)
        root = LayoutInflater.from(context).inflate(R.layout.dialog_accounts, null, false)

        val topTitle = root.findViewById<TextView>(com.datadog.android.R.id.title)!!
        val accountsTitle = root.findViewById<TextView>(R.id.installed_title)!!
        topTitle.text = stringResolver.getString("accounts.title")
        accountsTitle.text = stringResolver.getString("accounts.installed_title")

        accountsContainer = root.findViewById<LinearLayout>(R.id.content)!!
        eventsContainer = root.findViewById<LinearLayout>(R.id.event_content)!!

        toolbar = root.findViewById<Toolbar>(R.id.account_toolbar)!!

        // LiveData passes a value that is already set straight to a new observer, so both
        // containers must be assigned before these calls. observeForever is not tied to a
        // lifecycle, so these observers stay registered until onDismiss removes them.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)

        // Applies the events list navigation theme to the hosting activity, when one is found, and
        // to the toolbar background.
        val nav = ThemeHelper.getOrCreate().currentTheme.getNav("eventslist_nav")
        ViewHosts.findActivity(this.context)?.setNavigation(nav)
        Themer.applyToolbarBackground("status_bar", toolbar, nav)

        setContentView(root)
    }

    /**
     * Stops observing the view model's accounts and events once the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

    companion object {
        @JvmStatic
        fun toggleVisibility(view: TextView) {
            // Only GONE becomes VISIBLE. VISIBLE and INVISIBLE both become GONE.
            view.visibility = if (view.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the positive button acts, through its listener built from this dialog, the view and the
     * account. The negative button has no listener and just closes the alert.
     */
    fun confirmDelete(view: View, account: DBAccount) {
        AlertDialog.Builder(context)
                .setTitle(stringResolver.getString("account.deletion.title"))
                .setMessage(stringResolver.getString("account.deletion.text"))
                .setPositiveButton(stringResolver.getString("account.deletion.delete"),
                        AccountDialogClickListener(this, view, account))
                .setNegativeButton(stringResolver.getString("account.deletion.cancel"), null)
                .create()
                .show()
    }

    /**
     * The row is removed from the UI right away while the removal runs in the view model's scope.
     * dismiss() then triggers onDismiss, which detaches both observers.
     */
    fun removeAccount(view: View, account: DBAccount) {
        accountsContainer.removeView(view)
        viewModel.viewModelScope.launch(block = EventListViewModelRemoveAccountClickedClosure(viewModel, account))
        this@AccountsDialog.dismiss()
    }

}
