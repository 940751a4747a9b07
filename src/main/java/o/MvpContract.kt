/*
 * Empty marker interfaces with no methods; BaseView and BasePresenter only narrow View and
 * Presenter.
 */
package o

/** The base types of the activation pages' contracts: a view, a dialog view and a presenter. */
interface MvpContract {
    interface View

    interface DialogView

    interface Presenter

    interface BaseView : View

    interface BasePresenter : Presenter
}
