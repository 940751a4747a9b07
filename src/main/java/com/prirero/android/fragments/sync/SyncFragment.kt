/*
 * Another screen navigates here with the bundle that createDirections builds, and onCreate hands
 * those arguments to the view model's factory. Once the view exists, each sync event the view
 * model emits becomes a screen change: progress, theming, navigation to the home nav doc, or an
 * error dialog whose dismissal leaves this screen. Events are observed per view, and loadingView
 * is rebuilt with each view.
 */
package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.infiniti.meetings.R
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.EventLoadingSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.StartActivationSync
import com.prirero.android.fragments.sync.data.SyncParams
import o.DatadogContext
import o.DatadogRumContext
import o.ErrorDialogLauncher

/** Activates an event by its code and opens its home nav doc once the event is loaded. */
class SyncFragment : CoreFragment() {

    private lateinit var viewModel: DatadogRumContext
    private var loadingView: DatadogContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's arguments reach the view model through its factory, so the activation
        // code and pax field come from there.
        viewModel = ViewModelProvider(this, DatadogRumContext.Factory(arguments))[DatadogRumContext::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSyncBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the current view, so it is created anew for each view.
        loadingView = DatadogContext(this, view)
        // Observed with the view's lifecycle, so events stop with the view and resume for a new
        // one.
        viewModel.syncEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is StartActivationSync -> loadingView?.showProgress()
                is EventLoadingSync -> loadingView?.applyTheme()
                is LoadingCompleteSync -> openHome(event)
                is ErrorSync -> ErrorDialogLauncher.showErrorDialog(
                    childFragmentManager, event.errorCode, event.translationKey, "sync_error"
                ) { findNavController().popBackStack() }
            }
        }
    }

    private fun openHome(event: LoadingCompleteSync) {
        // The home doc's directions type chooses the destination fragment.
        val type = event.navHomeDoc.navDirectionsType
        // Popping up to the whole nav graph inclusive clears the back stack, this screen included,
        // so Back from home doesn't return here.
        findNavController().navigate(
            type.fragmentDestination,
            bundleOf(NavFragment.ARG_NAV_DOC to event.navHomeDoc, NavFragment.ARG_IS_HOME to true),
            navOptions { popUpTo(R.id.nav_graph) { inclusive = true } }
        )
    }

    private class SyncDirections(override val arguments: Bundle) : NavDirections {
        override val actionId: Int get() = R.id.to_fragment_sync
    }

    companion object {
        private const val ARG_ACTIVATION_CODE = "activation_code_arg"
        private const val ARG_PAX_FIELD_LABEL = "pax_field_label_arg"
        private const val ARG_PAX_FIELD_VALUE = "pax_field_value_arg"
        /**
         * The login flag is the inverse of fromEventList, so SyncParams(fromEventList = true)
         * stores false. A null pax field stores null for both label and value.
         */
        private const val ARG_OPEN_FROM_LOGIN = "open_from_login_screen"

        /** The pax field is a (label, value) pair that the event asks for beside the code. */
        @JvmStatic
        fun createDirections(activationCode: String, params: SyncParams, paxField: Pair<String, String>?): NavDirections =
            SyncDirections(
                bundleOf(
                    ARG_ACTIVATION_CODE to activationCode,
                    ARG_PAX_FIELD_LABEL to paxField?.first,
                    ARG_PAX_FIELD_VALUE to paxField?.second,
                    ARG_OPEN_FROM_LOGIN to !params.fromEventList
                )
            )
    }
}
