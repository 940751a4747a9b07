/*
 * Declares member-less types that a branding contract's screen, its dependencies and its
 * view-presenter binding are typed by.
 */
package o

/** The screen hosting a contract's view, with the callback it hands the contract (see [BrandingContract.read]). */
interface HostScreen {
    interface Callback
}

/** What a contract's screen is built with (see [BrandingContract.read]). */
interface ScreenDependencies

/** A view joined to its presenter (see [BrandingContract.read]). */
interface ContractBinding
