package o;

public abstract class ImageKeys {
    public static final RenderProperty<String> IMAGE_DESTINATION = new RenderProperty<>("image-destination");
    public static final RenderProperty<Boolean> IMAGE_REPLACEMENT_TEXT_IS_LINK = new RenderProperty<>("image-replacement-text-is-link");
    public static final RenderProperty<ImageDimensions> IMAGE_SIZE = new RenderProperty<>("image-size");
}
