/*
 * Jackson reads the type property first, picks the subclass registered under that name, and fills
 * only the annotated type and config fields, since detection of fields, getters and setters is
 * turned off. The type value stays visible, so it is also parsed into CardElementType. The parent
 * view is transient, so it is never serialised and stays null after reading until setParent is
 * called.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.divider.DividerElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.tag.TagElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl;

import java.io.Serializable;

/**
 * A card element as the card block's data gives it: its type, which picks the element class, and
 * its config. The parent is the card's view that setupView hands in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // Each type name maps to one view class; a new element kind needs an entry here as well as
        // its CardElementType constant.
        @JsonSubTypes.Type(value = TextElementViewImpl.class, name = "text"),
        @JsonSubTypes.Type(value = DividerElementViewImpl.class, name = "divider"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = VideoElementViewImpl.class, name = "video"),
        @JsonSubTypes.Type(value = TagElementViewImpl.class, name = "tag"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel")
})
public abstract class CardElementImpl<T extends CardElementConfig> implements CardElement, Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("type")
    private CardElementType elementType;

    // Its concrete class comes from the subclass's T, so each element kind reads its own config
    // keys.
    @JsonProperty("config")
    private T cardElementConfig;

    // Transient: skipped by Java serialisation and null after deserialisation until setParent
    // runs.
    protected transient View parent;

    public CardElementType getElementType() {
        return elementType;
    }

    public T getCardElementConfig() {
        return cardElementConfig;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }
}
