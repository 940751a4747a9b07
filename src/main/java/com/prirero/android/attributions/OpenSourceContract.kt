/*
 * A passive view and a presenter. The view reports lifecycle, taps and the close and back buttons
 * to the presenter; the presenter drives the view through these calls, which show either the list
 * or one licence's detail.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

/** The open-source licences screen: the list of the app's components and the licence of the one picked. */
interface OpenSourceContract {
    interface OpenSourceView {
        fun initAdapter(items: List<ComponentLicense>)

        fun displayToolbarTitle(title: String)

        fun displayFossList()

        fun hideFossList()

        fun displayFossDetail(licenseText: String)

        fun hideFossDetail()

        fun dismissView()
    }

    interface OpenSourcePresenter {
        fun viewReady()

        fun fossItemClicked(component: Component)

        fun closeButtonClicked()

        fun backButtonClicked()
    }
}
