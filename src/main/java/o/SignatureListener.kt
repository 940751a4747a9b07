package o

import com.pspdfkit.signatures.Signature

/**
 * Callback used for Signatures;
 */
interface SignatureListener {

    /**
     * A callback called when the [Signature] is selected.
     * @param signature The selected Signature.
     */
    fun onSignaturePicked(signature: Signature)

    /**
     * A callback called when a new Signature has been created.
     * @param signature The newly created Signature.
     * @param addedToDocument Whether the Signature has been added to the document.
     */
    fun onSignatureCreated(signature: Signature, addedToDocument: Boolean)

    /**
     * A callback called when the Signature's UI data has been collected.
     * @param signature The Signature that had its UI data collected.
     * @param uiData The UI data collected.
     */
    fun onSignatureUiDataCollected(signature: Signature, uiData: SignatureUiData)

    /**
     * A callback called when the Signature Picking UI has been Dismissed.
     */
    fun onDismiss()

}
