package o

public interface BrandingContract {

    public interface Composer : BaseContract.View {

        fun getBrandingInputValue(): String

        fun displayBrandingDescription(description: String)

        fun displayBrandingInputHint(brandingHint: String)

        fun displayImage()
    }

    /**
     * Receives the input string through read.
     */
    public interface Listener : BaseContract.Presenter {

        fun read(str: String)
    }

    /**
     * Builds a ContractBinding for the given callback and dependencies.
     */
    fun read(callback: HostScreen.Callback, dependencies: ScreenDependencies): ContractBinding
}
