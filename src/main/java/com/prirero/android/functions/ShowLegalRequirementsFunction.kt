/*
 * Converts each entry of the parameter list into a LegalRequirement with Jackson. It then shows
 * EventPolicyDialog in the host's child fragment manager, with the list in its arguments.
 */
package com.prirero.android.functions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.utils.ObjectMapperFactory

/** Shows the event's legal requirements given in the "legal_requirements" param for acceptance. */
class ShowLegalRequirementsFunction : PrireRoFunction() {
    override fun execute(hostFragment: Fragment) {
        // A missing key or a value that isn't a list shows no dialog.
        val raw = parameters["legal_requirements"] as? List<*> ?: return
        // Copied into an ArrayList because putSerializable needs a Serializable list.
        val requirements = ArrayList(raw.map { ObjectMapperFactory.getMapper().convertValue(it, LegalRequirement::class.java) })
        val dialog = EventPolicyDialog.newInstance { }
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", requirements) }
        dialog.show(hostFragment.childFragmentManager, "event_policy_dialog")
    }
}
