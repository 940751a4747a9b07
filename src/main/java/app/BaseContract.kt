/*
 * Empty marker interfaces; BasePresenter requires its view type to extend BaseView.
 */
package app

/** The base types of the screens' contracts: a view and its presenter. */
interface BaseContract {
    interface BaseView

    interface BasePresenter

    interface BaseNavigation
}
