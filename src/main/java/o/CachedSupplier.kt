package o

/** Holds the shared provider whose default value comes from [DefaultValueFactory]. */
object CachedSupplier {
    /**
     * One wrapper instance is created when the object first loads and is shared by every caller.
     */
    @JvmStatic
    val cached: WrapperSupplier<SuppliedValue> =
        SupplierWrapper<SuppliedValue>(DefaultValueFactory.INSTANCE)
}
