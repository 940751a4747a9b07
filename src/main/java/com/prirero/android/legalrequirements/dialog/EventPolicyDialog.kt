/*
 * Builds the checkbox views with PrireRoPolicyCreator and hands it this dialog as the listener.
 * Each checkbox click re-evaluates the isAccepted flag of every requirement. OK dismisses the
 * dialog before running the stored callback.
 */
package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.databinding.EventPolicyDialogBottomBarBinding
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Shows an event's legal requirements ("legal_requirements" argument) with a checkbox each. OK is
 * enabled once all are accepted and runs onAccepted; cancelling closes the dialog and nothing else
 * happens.
 */
class EventPolicyDialog : DialogFragment(), PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /**
     * Set only by newInstance and not kept in the arguments; when it is null, OK only dismisses.
     */
    private var onAccepted: (() -> Unit)? = null
    private var legalRequirements: ArrayList<LegalRequirement> = arrayListOf()
    private var bottomBar: EventPolicyDialogBottomBarBinding? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument gives an empty list, and all on an empty list is true, so OK starts
        // enabled.
        legalRequirements = arguments?.getSerializable("legal_requirements") as? ArrayList<LegalRequirement> ?: arrayListOf()
        // Flags are cleared on each view creation, so ticks from an earlier view don't carry over.
        legalRequirements.forEach { it.isAccepted = false }
        val binding = EventPolicyDialogBinding.inflate(inflater, container, false)
        binding.policyContainer.addView(
            PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements)
        )
        val bar = EventPolicyDialogBottomBarBinding.inflate(inflater, binding.legalContainer, true)
        bar.cancelButton.setOnClickListener { dismiss() }
        bar.okButton.setOnClickListener {
            dismiss()
            onAccepted?.invoke()
        }
        bottomBar = bar
        // Runs once now so that OK's state matches the cleared flags before any click.
        onPolicyCheckBoxClicked()
        return binding.root
    }

    override fun onPolicyCheckBoxClicked() {
        // Example: two requirements with one accepted gives false; with both accepted it gives
        // true.
        bottomBar?.okButton?.isEnabled = legalRequirements.all { it.isAccepted }
    }

    companion object {
        fun newInstance(onAccepted: () -> Unit): EventPolicyDialog =
            EventPolicyDialog().also { it.onAccepted = onAccepted }
    }
}
