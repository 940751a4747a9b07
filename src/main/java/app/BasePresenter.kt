package app

import o.SdkLogger

/** The base of the account presenters: the view it drives and the script logger of the activation screens. */
abstract class BasePresenter<V : BaseContract.BaseView>(
    baseView: V,
    protected val logger: SdkLogger
)
