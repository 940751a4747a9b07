package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/**
 * Splits the activation form into lifecycle callbacks (Lifecycle) and widget building (Form). The
 * form's fields are described by ActivationInfo.
 */
interface ActivationFormView {
    /**
     * Gets the attach and detach of the underlying view, so work tied to the view can start and
     * stop with it.
     */
    interface Lifecycle : BaseContract.BasePresenter {
        /**
         * Called when the underlying view has been attached
         */
        fun onAttach()

        /**
         * Called when the underlying view has been detached
         */
        fun onDetach()
    }

    /**
     * Fields are added under an id, and getValueFromViewWithTag reads them back by that same id.
     * Ids should therefore be unique within one form, and a lookup may return null.
     */
    interface Form : BaseContract.BaseView {
        /**
         * Called when an input field of type spinner needs to be added with a certain id
         * @param [id] the id of the field
         * @param [values] the options shown in the spinner
         * @param [label] the label associated with the field in question
         */
        fun addSpinnerInputField(
            id: String,
            values: List<ActivationInfo.Value>,
            label: String
        )

        /**
         * Called when a text input field of a certain fieldType must be added with a certain id and label
         * @param [fieldType] the fieldType of the input field to add
         * @param [id] the id of the field
         * @param [label] the label associated with the field in question
         * @param [placeholder] the placeholder value of the field
         */
        fun addTextInputField(
            fieldType: ActivationInfo.Field.FieldType,
            id: String,
            label: String,
            placeholder: String
        )

        /**
         * @return String with the value from a view associated with the id
         */
        fun getValueFromViewWithTag(id: String): String?

        /**
         * Called when the activation fails
         */
        fun showActivationError()

        /**
         * Lets the view display the notices given as HTML.
         */
        fun showNoticesHtml(html: String)

        /**
         * Lets the view display the given legal requirements.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /**
         * Called if the activation call succeeded.
         */
        fun showActivationSuccess(bundle: Bundle)
    }

    /**
     * @param [position] the position in question
     */
    fun getOverlap(position: Int): Overlap
}
