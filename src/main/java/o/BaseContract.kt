/*
 * Marker interfaces only; BaseView and BasePresenter just extend View and Presenter.
 */
package o

/** The base types of the screens' contracts: a view and its presenter. */
interface BaseContract {
    interface View

    interface Presenter

    interface BaseView : View

    interface BasePresenter : Presenter
}
