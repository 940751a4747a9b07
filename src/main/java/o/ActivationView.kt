/*
 * Declares the contracts for the activation screen: the view's paging, loading, menu and
 * window-title controls. It also nests two sub-contracts built on MvpContract. TextTarget shows or
 * dismisses text and messages. Actions shows policies, notices HTML, activation success and error
 * dialogs.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter as MenuController

import com.prirero.android.legalrequirements.data.LegalRequirement

import java.util.ArrayList

interface ActivationView {

    fun isVisible(): Boolean

    fun hasNext(): Boolean

    fun hasPrevious(): Boolean

    fun isLoading(): Boolean

    fun isEnabled(): Boolean

    fun goBack()

    fun setMenuPrepared()

    /**
     * MenuController is an import alias for MenuPresenter, so the listener is a
     * MenuPresenter.Callback.
     */
    fun setMenu(menu: Menu?, listener: MenuController.Callback?)

    fun setWindowCallback(callback: Window.Callback)

    fun setPage(page: Int)

    fun setWindowTitle(title: CharSequence)

    /**
     * Extends MvpContract.Presenter rather than a View type, though its methods only display or
     * dismiss text.
     */
    interface TextTarget : MvpContract.Presenter {
        fun showText(text: String?)
        fun showMessage(text: String?)
        fun dismiss()
    }

    /**
     * Combines the dialog and plain view contracts; each argument is nullable.
     */
    interface Actions : MvpContract.DialogView, MvpContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>?)
        fun showNoticesHtml(html: String?)
        fun showActivationSuccess(bundle: Bundle?)
        fun showErrorDialog(title: String?, message: String?, labelPositiveButton: String?)
    }

}
