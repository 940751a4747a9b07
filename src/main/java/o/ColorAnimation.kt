/*
 * Animates a packed color inside a composition. A vector converter for the color's space is
 * remembered and rebuilt only when that space changes. The value, converter, spec and listener are
 * then passed to AnimatedStates.animateValue. The two replaceable groups are opened and closed in
 * nested order around this work.
 */
package o

object ColorAnimation {
    private val defaultSpec: SpringAnimSpec<ColorPacker> = SpringSpecFactory.springDefault(0.0f, 0.0f, null, 7)

    @JvmStatic
    fun animateColor(
        value: Long,
        spec: AnimSpec<ColorPacker>?,
        finishedListener: ((ColorPacker) -> Unit)?,
        composer: ComposerHandle,
        changed: Int,
        defaults: Int
    ): ValueState<ColorPacker> {
        composer.startReplaceableGroup(-309953786)
        // Bit 2 of defaults selects the default spring and bit 4 drops the listener; for example,
        // defaults = 6 gives defaultSpec with no listener.
        val animationSpec = if ((defaults and 2) != 0) defaultSpec else spec
        val listener = if ((defaults and 4) != 0) null else finishedListener
        val colorSpace = ColorPacker.colorSpaceOf(value)
        composer.startReplaceableGroup(-3686930)
        val spaceChanged = composer.changed(colorSpace)
        var converter = composer.rememberedValue()
        // The converter depends on the color space, so it is rebuilt only when the space changes
        if (spaceChanged || converter === ComposerHandle.Markers.empty()) {
            converter = ColorConverters.vectorConverter(ColorPacker.companion)
                .invoke(ColorPacker.colorSpaceOf(value)) as ValueConverter
            composer.updateRememberedValue(converter)
        }
        composer.endReplaceableGroup()
        val state = AnimatedStates.animateValue(
            ColorPacker.wrap(value),
            converter as ValueConverter,
            animationSpec,
            null,
            listener,
            composer,
            (changed and 0xe) or 0x240 or (0xe000 and (changed shl 6)),
            8
        )
        composer.endReplaceableGroup()
        return state
    }
}
