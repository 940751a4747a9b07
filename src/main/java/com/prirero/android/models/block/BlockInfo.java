/*
 * Describes one block parsed from JSON and is the base of every block description type. Jackson
 * reads the block_type property to pick the subclass and binds only the explicitly annotated
 * properties, so layout, data source, id, input key and the raw reload and paging maps arrive
 * through them. Subclasses supply the embedded data, the type used for lazily loaded data and the
 * creator, which getNewBlockCreator initialises with this description. The id is read from JSON or
 * derived from the block's content on first use, and it feeds equality, hashing and the source
 * loader.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.block.common.AttachmentBlockInfo;
import com.prirero.android.models.block.common.HintEditTextBlockInfo;
import com.prirero.android.models.block.common.ListHeaderBlockInfo;
import com.prirero.android.models.block.common.SeparatorBlockInfo;
import com.prirero.android.models.block.common.ToggleBlockInfo;
import com.prirero.android.models.block.common.select.data.SelectBlockInfo;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.modules.feed.CommentBlockInfo;
import com.prirero.android.modules.feed.InlineBlockInfo;
import com.prirero.android.modules.feed.TopicBlockInfo;
import com.prirero.android.modules.meeting.MeetingBlockInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;

/**
 * This is the POJO that captures the information about a block.
 * This block has meta information about a block, as well as the option
 * to store the data of the block inside this object itself.
 */

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        defaultImpl = DefaultBlockInfo.class,
        property = BlockInfo.BLOCK_TYPE_PROPERTY_NAME,
        visible = true)
@JsonSubTypes({
        // Names are the same constants BlockType uses, so a listed block_type value resolves both
        // to a subclass here and, through setBlockTypePersistent, to a matching BlockType; an
        // unlisted value deserializes as DefaultBlockInfo and maps to BlockType.UNKNOWN.
        @JsonSubTypes.Type(value = TextBlockInfo.class, name = BlockType.Constants.BLOCK_TEXT),
        @JsonSubTypes.Type(value = ImageBlockInfo.class, name = BlockType.Constants.BLOCK_IMAGE),
        @JsonSubTypes.Type(value = BannerBlockInfo.class, name = BlockType.Constants.BLOCK_BANNER),
        @JsonSubTypes.Type(value = ListBlockInfo.class, name = BlockType.Constants.BLOCK_LIST),
        @JsonSubTypes.Type(value = ListRowBlockInfo.class, name = BlockType.Constants.BLOCK_LIST_ROW),
        @JsonSubTypes.Type(value = TopicBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_TOPIC),
        @JsonSubTypes.Type(value = CommentBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_COMMENT),
        @JsonSubTypes.Type(value = InlineBlockInfo.class, name = BlockType.Constants.BLOCK_FEED_INLINE),
        @JsonSubTypes.Type(value = HintEditTextBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_EDIT_TEXT),
        @JsonSubTypes.Type(value = ToggleBlockInfo.class, name = BlockType.Constants.BLOCK_TOGGLE),
        @JsonSubTypes.Type(value = ListHeaderBlockInfo.class, name = BlockType.Constants.BLOCK_LIST_HEADER),
        @JsonSubTypes.Type(value = SeparatorBlockInfo.class, name = BlockType.Constants.BLOCK_SEPARATOR),
        @JsonSubTypes.Type(value = AttachmentBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW),
        @JsonSubTypes.Type(value = EmptyStateBlockInfo.class, name = BlockType.Constants.BLOCK_EMPTY_STATE),
        @JsonSubTypes.Type(value = SliderBlockInfo.class, name = BlockType.Constants.BLOCK_SLIDER),
        @JsonSubTypes.Type(value = CardBlockInfo.class, name = BlockType.Constants.BLOCK_CARD),
        @JsonSubTypes.Type(value = MeetingBlockInfo.class, name = BlockType.Constants.BLOCK_MEETING),
        @JsonSubTypes.Type(value = SelectBlockInfo.class, name = BlockType.Constants.BLOCK_COMMON_EDIT_SELECT),
})
@JsonAutoDetect(
        fieldVisibility = NONE,
        isGetterVisibility = NONE,
        getterVisibility = NONE)
public abstract class BlockInfo<C extends BlockContent, A> implements Serializable {
    // Because the type info above is marked visible, this property both selects the subtype and is
    // still handed to setBlockTypePersistent.
    static final String BLOCK_TYPE_PROPERTY_NAME = "block_type";
    protected static final String TAG = BlockInfo.class.getSimpleName();
    private static final long serialVersionUID = -7494836538367480332L;
    // Raw JSON objects kept as maps; this class only exposes them and reads nothing from them
    // itself.
    @JsonProperty("reload_on") private Map<String, Object> reloadOn;
    @JsonProperty("next_page") private Map<String, Object> nextPage;
    // The data source for the block
    private DataSource dataSource;
    // Null until JSON supplies an id or getId derives one; once set it is never recomputed.
    private String id;
    private UiInfo uiInfo;
    // Only setBlockTypePersistent assigns this, from the block_type string.
    private BlockType blockType;
    private String blockInputKey;

    public abstract BlockData<C, A> getEmbeddedBlockData();

    // Takes a creator from the subclass's getBlockCreatorInner (BannerBlockInfo makes a new one on
    // each call) and returns whatever initInfo(this) returns, binding that creator to this
    // description.
    public BlockCreator<C, A, ?> getNewBlockCreator() {
        return getBlockCreatorInner().initInfo(this);
    }

    protected abstract BlockCreator<C, A, ?> getBlockCreatorInner();

    public abstract TypeReference<? extends BlockData<C, A>> getLazyDataType();

    // Passes the block id along with the data source, so this call runs getId and may derive and
    // cache an id.
    public SourceLoader getSourceLoader() {
        if (getDataSource() != null) {
            return SourceLoader.forDataSource(getDataSource(), getId());
        } else {
            return null;
        }
    }

    // When JSON gave no id, the id becomes the decimal string of a hash over block type, layout,
    // data source and embedded data; a hash of -1234 gives "-1234". Blocks whose four parts hash
    // alike get the same id, and since the value is cached, later changes to those parts do not
    // alter it.
    public String getId() {
        if (id == null) {
            id = String.valueOf(Arrays.hashCode(new Object[]{
                    blockType,
                    getUiInfo(),
                    dataSource,
                    getEmbeddedBlockData()
            }));
        }
        return id;
    }

    // An id given in JSON is kept as is and takes precedence over a derived one.
    @JsonProperty("id")
    void setId(String id) {
        this.id = id;
    }

    public UiInfo getUiInfo() {
        return uiInfo;
    }

    // When the layout key is absent, uiInfo stays null and getUiInfo returns null.
    @JsonProperty("layout")
    void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }

    @JsonIgnore
    public BlockType getBlockType() {
        return blockType;
    }

    public String getBlockInputKey() {
        return blockInputKey;
    }

    @JsonProperty("input_key")
    public void setBlockInputKey(String blockInputKey) {
        this.blockInputKey = blockInputKey;
    }

    public Map<String, Object> getReloadOn() {
        return reloadOn;
    }

    public Map<String, Object> getNextPage() {
        return nextPage;
    }

    // Unrecognised or null strings become BlockType.UNKNOWN instead of failing the parse.
    @JsonProperty(BLOCK_TYPE_PROPERTY_NAME)
    void setBlockTypePersistent(String blockType) {
        this.blockType = BlockType.fromTypeString(blockType);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    @JsonProperty("ds")
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    // Compares id, embedded data, type and layout; reloadOn, nextPage and the input key are left
    // out, and the data source counts only through a derived id. Calling this may derive and cache
    // the id on both objects.
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BlockInfo)) return false;

        final BlockInfo blockInfo = (BlockInfo) o;

        return Objects.equals(getId(), blockInfo.getId())
                && Objects.equals(getEmbeddedBlockData(), blockInfo.getEmbeddedBlockData())
                && Objects.equals(blockType, blockInfo.blockType)
                && Objects.equals(uiInfo, blockInfo.uiInfo);
    }

    // Hashes the same four parts that equals compares, so equal blocks hash alike.
    @Override
    public int hashCode() {
        return Arrays.hashCode(
                new Object[]{
                        getId(),
                        getEmbeddedBlockData(),
                        blockType,
                        uiInfo}
        );
    }

    // Reads the id field directly, so it prints null instead of deriving one, and it omits the
    // embedded data.
    @Override
    public String toString() {
        return "BlockInfo{" +
                "reloadOn=" + reloadOn +
                ", id='" + id + '\'' +
                ", uiInfo=" + uiInfo +
                ", blockType=" + blockType +
                ", nextPage=" + nextPage +
                ", blockInputKey='" + blockInputKey + '\'' +
                ", dataSource=" + dataSource +
                '}';
    }

    // Layout hints from the layout object; height and width arrive as strings and are mapped to
    // the enums below.
    @JsonAutoDetect(
            fieldVisibility = NONE,
            isGetterVisibility = NONE,
            getterVisibility = NONE)
    public static class UiInfo implements Serializable {

        private static final long serialVersionUID = 8300585176718348173L;
        Height height;
        Width width;
        /**
         * Read from group_with_next; stays false when that key is absent.
         */
        boolean nextBlockBelowRequired;

        public boolean isNextBlockBelowRequired() {
            return nextBlockBelowRequired;
        }

        @JsonProperty("group_with_next")
        void setNextBlockBelowRequired(boolean nextBlockBelowRequired) {
            this.nextBlockBelowRequired = nextBlockBelowRequired;
        }

        public Height getHeight() {
            return height;
        }

        public void setHeight(Height height) {
            this.height = height;
        }

        public Width getWidth() {
            return width;
        }

        public void setWidth(Width width) {
            this.width = width;
        }

        /**
         * A missing height key leaves height null, while an unrecognised or null string becomes
         * SINGLE.
         */
        @JsonProperty("height")
        void setHeightPersistent(String height) {
            this.height = Height.fromHeightString(height);
        }

        /**
         * A missing width key leaves width null, while an unrecognised or null string becomes
         * FULL.
         */
        @JsonProperty("width")
        void setWidthPersistent(String width) {
            this.width = Width.fromWidthString(width);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof UiInfo)) return false;

            final UiInfo uiInfo = (UiInfo) o;

            return Objects.equals(height, uiInfo.height)
                    && Objects.equals(width, uiInfo.width)
                    && Objects.equals(nextBlockBelowRequired, uiInfo.nextBlockBelowRequired);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(
                    new Object[]{
                            height,
                            width,
                            nextBlockBelowRequired}
            );
        }

        @Override
        public String toString() {
            return "UiInfo{" +
                    "height=" + height +
                    ", width=" + width +
                    ", nextBlockBelowRequired=" + nextBlockBelowRequired +
                    '}';
        }

        /**
         * BANNER has the same multiplier of 1 as SINGLE, so code that reads only the multiplier
         * sizes them alike; TRIPLE gives 3.
         */
        public enum Height {
            SINGLE("single", 1),
            DOUBLE("double", 2),
            TRIPLE("triple", 3),
            BANNER("banner", 1);

            private final String heightString;
            private final int heightMultiplier;

            Height(String heightString, int heightMultiplier) {
                this.heightString = heightString;
                this.heightMultiplier = heightMultiplier;
            }

            /**
             * Exact, case-sensitive match: "double" gives DOUBLE, while "Double" or null falls
             * back to SINGLE.
             */
            public static Height fromHeightString(String heightString) {
                for (Height height : Height.values()) {
                    if (height.heightString.equals(heightString)) {
                        return height;
                    }
                }

                return Height.SINGLE; // fall back to SINGLE;
            }

            public final int getHeightMultiplier() {
                return heightMultiplier;
            }
        }

        public enum Width {
            HALF("half"),
            FULL("full");

            private final String widthString;

            Width(String widthString) {
                this.widthString = widthString;
            }

            /**
             * Same matching as fromHeightString: "half" gives HALF, and anything else, null
             * included, gives FULL.
             */
            public static Width fromWidthString(String widthString) {
                for (Width width : Width.values()) {
                    if (width.widthString.equals(widthString)) {
                        return width;
                    }
                }

                return Width.FULL; // fall back to FULL;
            }
        }
    }
}
