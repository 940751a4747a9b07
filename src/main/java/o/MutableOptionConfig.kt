/*
 * Declares a Config that takes option inserts, with or without a priority. It also nests the view
 * and presenter contracts for an activation screen, whose view builds text and spinner fields by
 * id and reads values back by id.
 */
package o

import android.os.Bundle
import androidx.camera.core.impl.Config
import com.prirero.android.models.ActivationInfo

interface MutableOptionConfig : Config {
    fun <ValueT> insertOption(
        id: Config.Option<ValueT>,
        value: ValueT
    )

    fun <ValueT> insertOption(
        id: Config.Option<ValueT>,
        priority: Config.OptionPriority,
        value: ValueT
    )


    interface ActivationView : MvpContract.BaseView {
        fun showActivationSuccess(bundle: Bundle)

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String
    }

    interface Submit : MvpContract.BasePresenter {
        fun submit()
    }

}
