package o

object ResourceHolder {

    private val inspector = MatchParentSizeInspector(
        currentRecomposeScope = TextAppearance(
            // 16 packed with the unit type flag in the upper 32 bits
            size = DimensionProvider.fromPackedValue(16.0f.toBits().toLong() and 0xffffffffL or 0x100000000L),
            weight = RecompositionRunner.standard,
            family = EffectJobHandle.systemDefault
        )
    )

    /**
     * Returns the one shared inspector, built once when the object first loads.
     */
    fun styles() = inspector
}
