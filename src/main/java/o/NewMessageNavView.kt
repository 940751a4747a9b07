/*
 * Holds the new message screen's views and the recipients chosen so far. Each recipient is kept
 * twice, in recipients and as a chip in recipient_chips; addRecipient and a chip's delete button
 * change both together. A pick from the autocomplete adapter adds that recipient once by id and
 * clears the search field.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.infiniti.meetings.R
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText

/** The new message screen: the recipients picked so far, the recipient search and the message. */
class NewMessageNavView(
    fragment: NewMessageNavFragment,
    navDoc: MessageNavDoc?,
    view: View
) : NavView<MessageNavDoc, NewMessageNavFragment>(fragment, navDoc, view) {

    /**
     * Kotlin runs this initializer after the NavView constructor, so binding is still null while
     * the base constructor registers this view with the fragment.
     */
    val binding = Binding(view)
    val doc: MessageNavDoc
        get() = navDoc
    /**
     * Kept in the order picked. Only onRecipientClicked checks ids, so a direct addRecipient call
     * can add the same id twice.
     */
    val recipients = mutableListOf<Recipient>()
    var recipientAdapter: ArrayAdapter<Recipient>? = null
    val existingRecipientIds: List<String>
        get() = recipients.map { it.id }

    override fun getViews(): NavView.Holder = binding

    /**
     * Keys are read under the newmessage_nav. prefix, so send_message_failed looks up
     * newmessage_nav.send_message_failed.
     */
    fun getTranslation(key: String): String = Localizer.localize("newmessage_nav.$key")

    fun getTranslatedHint(key: String): String = getTranslation(key)

    fun getMessageText(): String = binding.messageComposer.getText()

    fun addRecipient(recipient: Recipient) {
        recipients.add(recipient)
        val chip = LayoutInflater.from(rootView.context)
            .inflate(R.layout.removable_message_recipient, binding.recipientChips, false)
        chip.findViewById<TextView>(R.id.recipient_name)?.text = recipient.name
        chip.findViewById<ImageButton>(R.id.delete_button)?.setOnClickListener {
            // The listener captures this recipient and this chip, so a delete removes exactly that
            // pair and leaves the other chips alone.
            recipients.remove(recipient)
            binding.recipientChips.removeView(chip)
        }
        binding.recipientChips.addView(chip)
    }

    fun onRecipientClicked(position: Int) {
        // With no adapter set, the click is ignored.
        val recipient = recipientAdapter?.getItem(position) ?: return
        if (recipients.none { it.id == recipient.id }) {
            addRecipient(recipient)
        }
        // The search field is cleared even when the recipient was already chosen.
        binding.recipientInput.setText("")
    }

    fun showMessage(text: String, duration: Int) {
        Snackbar.make(rootView, text, duration).show()
    }

    fun showError(error: Throwable?) {
        // An error with no message falls back to the translated send_message_failed text.
        showMessage(error?.message ?: getTranslation("send_message_failed"), Snackbar.LENGTH_LONG)
    }

    class Binding(view: View) : NavView.Holder(view) {
        val container: View = view
        /**
         * The !! checks make a layout that lacks any of these views throw while the Binding is
         * built, during construction of the nav view.
         */
        val recipientInput: PrireRoEditText = view.findViewById(R.id.autocompleteContainer)!!
        val recipientChips: LinearLayout = view.findViewById(R.id.recipient_chips)!!
        val messageComposer: MessageComposerView = view.findViewById(R.id.message_composer)!!
    }
}
