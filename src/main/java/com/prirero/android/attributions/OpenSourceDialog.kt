/*
 * Acts as the view half of the licences screen. onCreateView inflates the binding, sets up the
 * list and toolbar and creates the presenter, then onViewCreated calls viewReady so the presenter
 * can fill the list and title. List taps and the toolbar back button go to the presenter. The view
 * methods below let it switch between the list and the web view holding one licence, or dismiss
 * the dialog.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.databinding.OpenSourceDialogBinding

/** Full-screen dialog listing the open-source components the app uses; a tap shows one's licence. */
class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView, OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
    lateinit var presenter: OpenSourcePresenterImpl
    private var binding: OpenSourceDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        OpenSourceDialogOnCreateDialogClosure(this, requireContext(), android.R.style.Theme_Material_Light_NoActionBar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OpenSourceDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.policiesList.layoutManager = LinearLayoutManager(inflater.context)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { presenter.backButtonClicked() }
        // Created in onCreateView, so it exists before onViewCreated calls viewReady; a recreated
        // view gets a new presenter.
        presenter = OpenSourcePresenterImpl(requireContext(), this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.viewReady()
    }

    override fun onDestroyView() {
        // Dropped so the destroyed hierarchy is not held; every view method uses safe calls, so
        // presenter calls that arrive later do nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * The position is dropped; the presenter gets only the component.
     */
    override fun onClick(item: Component, position: Int) = presenter.fossItemClicked(item)

    override fun initAdapter(items: List<ComponentLicense>) {
        // Each call replaces any earlier adapter with a new one over the given items.
        binding?.policiesList?.adapter = OpenSourceRecyclerAdapter(items, this)
    }

    override fun displayToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun displayFossList() {
        binding?.policiesList?.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        binding?.policiesList?.visibility = View.GONE
    }

    override fun displayFossDetail(licenseText: String) {
        binding?.policyWebView?.apply {
            loadDataWithBaseURL(null, licenseText, "text/html", "utf-8", null)
            visibility = View.VISIBLE
        }
    }

    override fun hideFossDetail() {
        binding?.policyWebView?.visibility = View.GONE
    }

    override fun dismissView() = dismiss()
}
