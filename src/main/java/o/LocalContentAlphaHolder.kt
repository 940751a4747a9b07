@file:JvmName("LocalContentAlphaHolder")

package o

/**
 * Local content alpha holder whose default value is provided by [NullProvider].
 */
val LocalContentAlpha: RadioButtonRadioButtonClosure3<ComposableSingletonsScaffoldKtlambda> =
    RadioButtonRadioButtonClosure3(NullProvider)
