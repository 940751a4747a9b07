/*
 * Builds a recycler list for one agenda day and feeds it from AgendaDayViewModel. The view model's
 * factory gets the parent agenda, the day's first page and the offline flag from the arguments.
 * Once the view exists, subscribe collects the view model's flow and the adapter's load states in
 * the view's lifecycle scope, each through its own closure. showNoData and hideNoData toggle the
 * empty-day image and text.
 */
package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One day of the agenda: its sessions, paged from the first page that the agenda's calendar gives
 * for the day. The agenda is the parent fragment (the pager's fragment manager is its child one).
 */
class AgendaDayFragment : Fragment() {

    /**
     * It is set in onCreateView, so showNoData and hideNoData throw if they run before that.
     */
    lateinit var binding: FragmentAgendaListBinding
    val listScrolled = AtomicBoolean(false)

    /**
     * This throws when there is no parent fragment or the parent is not an AgendaProvider.
     */
    private val agendaProvider: AgendaProvider
        get() = requireParentFragment() as AgendaProvider

    /**
     * It is read from the arguments on every access, so it is the map that newInstance stored.
     */
    @Suppress("UNCHECKED_CAST")
    private val firstPage: Map<String, Any>
        get() = requireArguments().getSerializable(ARG_FIRST_PAGE) as Map<String, Any>

    private val isInOfflineMode: Boolean
        get() = requireArguments().getBoolean(ARG_OFFLINE_MODE)

    /**
     * The adapter is built on first use, which onCreateView triggers. Its day label is the
     * provider's day at this page's place in calendarIndices: if firstPage is calendarIndices[2],
     * the label is days[2], and a page not found (index -1) gives an empty label.
     */
    val pagingAdapter: AgendaDayRecyclerAdapter by lazy {
        val provider = agendaProvider
        AgendaDayRecyclerAdapter(isInOfflineMode, provider.days.getOrNull(provider.calendarIndices.indexOf(firstPage)) ?: "")
    }

    private val viewModel: AgendaDayViewModel by createViewModelLazy(
        AgendaDayViewModel::class,
        AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure2 { this },
        factoryProducer = AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure3({ this }, this),
    )

    /**
     * The override makes the view model get the agenda, the first page and the offline flag, with
     * the parent read when the factory is asked for.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AgendaDayViewModel.Factory(agendaProvider, firstPage, isInOfflineMode)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAgendaListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(requireContext()))
        binding.recyclerView.adapter = pagingAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribe()
    }

    private fun subscribe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a value as soon as a newer one arrives.
            viewModel.flow.collectLatest(AgendaDayFragmentSubscribeClosure1x1(this@AgendaDayFragment))
        }
        // A second launch is needed, since collecting one flow suspends for as long as that flow
        // lasts, and both flows must be collected at once.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingAdapter.loadStateFlow.collectLatest(AgendaDayFragmentSubscribeClosure2x1(this@AgendaDayFragment))
        }
    }

    fun showNoData() {
        binding.noDataDescription.visibility = View.VISIBLE
        binding.noDataImage.visibility = View.VISIBLE
    }

    fun hideNoData() {
        binding.noDataDescription.visibility = View.GONE
        binding.noDataImage.visibility = View.GONE
    }

    companion object {
        private const val ARG_FIRST_PAGE = "first_page"
        private const val ARG_OFFLINE_MODE = "offline_mode"

        @JvmStatic
        fun newInstance(firstPage: Map<String, Any>, isInOfflineMode: Boolean): AgendaDayFragment =
            AgendaDayFragment().apply {
                arguments = Bundle().apply {
                    // A map that is not Serializable is copied into a HashMap so that the bundle
                    // can hold it.
                    putSerializable(ARG_FIRST_PAGE, firstPage as? Serializable ?: HashMap(firstPage))
                    putBoolean(ARG_OFFLINE_MODE, isInOfflineMode)
                }
            }
    }
}
