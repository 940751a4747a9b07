package o

internal class LoadErrorCallback : ImageLoaderHelper.LoadCallback() {
    /**
     * Only forwards to the base behaviour; an override hook for load failures.
     */
    override fun onLoadingFailed(cause: Exception) {
        super.onLoadingFailed(cause)
    }
}
