/*
 * Markwon Prop keys for an image's destination, for whether its replacement text is a link, and
 * for its size.
 */
package o;

import io.noties.markwon.Prop;
import io.noties.markwon.image.ImageSize;

public abstract class ImageKeys {
    public static final Prop<String> IMAGE_DESTINATION = Prop.of("image-destination");
    public static final Prop<Boolean> IMAGE_REPLACEMENT_TEXT_IS_LINK = Prop.of("image-replacement-text-is-link");
    public static final Prop<ImageSize> IMAGE_SIZE = Prop.of("image-size");
}
