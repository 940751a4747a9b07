package o

/**
 * Styling for an image with title, subtitle and overlay; margin is passed up to ConfigBase.
 */
data class ImageConfig(
    val margin: Margin,
    // image dimensions
    @JvmField val width: Int,
    @JvmField val height: Int,
    val maxWidth: Int,
    // corner radius of the image
    val cornerRadius: Int,
    // image title related
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    // image subtitle related
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    // overlay related
    val overlayColor: String,
    val overlayOpacity: Float
) : ConfigBase(margin) {
    /**
     * Returns the same margin given to ConfigBase, so both views agree.
     */
    override fun marginValue(): Margin = margin
}
