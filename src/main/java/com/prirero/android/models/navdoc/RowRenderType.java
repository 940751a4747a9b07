package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import common.BannerRowInflater;
import common.DefaultRowInflater;
import common.DefaultRowInfoCalculator;
import common.GroupRowInflater;
import common.MessageRowInflater;
import common.MessageRowInfoCalculator;
import o.PersonRowInflater;
import common.PersonRowInfoCalculator;
import common.ProfileRowInflater;
import common.RowInflater;
import common.RowInfoCalculator;
import common.RowLog;
import common.SessionRow2InfoCalculator;
import common.SessionRow2Inflater;
import common.SessionRowInflater;
import common.SessionRowInfoCalculator;
import o.SpacerRowScope;
import common.SponsorRowInflater;
import common.SponsorRowInfoCalculator;
import common.SpotManItemRowInflater;
import common.SpotManSectionHeaderRowInflater;
import common.SyncRowInflater;
import common.TextRowApiInfoCalculator;
import common.TextRowInflater;

/**
 * Maps the row type strings found in nav documents to a layout resource, an inflater class and a
 * row info calculator class. Row and ImageTextRow share a layout, and the three person/sponsor
 * types share a row layout.
 */
public enum RowRenderType implements Serializable {

    BannerRow("bannerrow_nav", 2131624362, BannerRowInflater.class, DefaultRowInfoCalculator.class),

    /**
     * Five-argument entries also carry a cell layout that renderCellLayout() can switch to.
     */
    ConversationMessageRow("conversationmessage_row", 2131624377, 2131624014, MessageRowInflater.class, MessageRowInfoCalculator.class),

    EmptyRow("emptyrow_nav", 2131624366, SpacerRowScope.class, DefaultRowInfoCalculator.class),

    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624371, GroupRowInflater.class, DefaultRowInfoCalculator.class),


    ImageTextRow("imgtxtrow_nav", 2131624372, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    FullImageRow("fullimgrow_nav", 2131624370, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    HeadingRow("headingrow_nav", 2131624369, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    PersonRowNav("personrow_nav", 2131624380, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),

    PersonRow("person_row", 2131624380, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),

    SponsorRow("sponsor_row", 2131624380, 2131624016, SponsorRowInflater.class, SponsorRowInfoCalculator.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624384, SessionRowInflater.class, SessionRowInfoCalculator.class),

    RegularSession2Row("regularsession2row_nav", 2131624385, SessionRow2Inflater.class, SessionRow2InfoCalculator.class),


    MailMessageRow("mailmessagerow_nav", 2131624375, MessageRowInflater.class, MessageRowInfoCalculator.class),

    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624382, SessionRowInflater.class, SessionRowInfoCalculator.class),

    MasterSession2Row("mastersession2row_nav", 2131624383, SessionRow2Inflater.class, SessionRow2InfoCalculator.class),

    // from SpotMan
    SpotManProfileRow("profilerow_nav", 2131624391, ProfileRowInflater.class, DefaultRowInfoCalculator.class),

    SpotManNewProfileRow("profile_new_row_nav", 2131624390, ProfileRowInflater.class, DefaultRowInfoCalculator.class),

    SpotManHeaderRow("spotmanheaderrow_nav", 2131624388, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    SpotManItemRow("spotmanitemrow_nav", 2131624389, SpotManItemRowInflater.class, DefaultRowInfoCalculator.class),

    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624392, SpotManSectionHeaderRowInflater.class, DefaultRowInfoCalculator.class),

    TextRow("txtrow_nav", 2131624394, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    TextRowApi("text_row", 2131624395, TextRowInflater.class, TextRowApiInfoCalculator.class),


    TextDoubleRow("txtdblrow_nav", 2131624396, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624386, SessionRowInflater.class, SessionRowInfoCalculator.class),

    TrackSession2Row("tracksession2row_nav", 2131624387, SessionRow2Inflater.class, SessionRow2InfoCalculator.class),

    SyncRow("syncrow_nav", 2131624393, SyncRowInflater.class, DefaultRowInfoCalculator.class),

    Row("row_nav", 2131624371, GroupRowInflater.class, DefaultRowInfoCalculator.class),

    /**
     * No inflater class, so getInflater falls back to DefaultRowInflater.
     */
    ConversationRow("conversation_row", 2131624364, null, ConversationRowInfoCalculator.class),

    /**
     * Returned for a null type string. It has no inflater or calculator, so it gets a
     * DefaultRowInflater and a null calculator.
     */
    Null("", 0, null, null);


    protected static final String TAG = "RowRenderType";


    private final String rowType;

    private final Class<? extends RowInflater> inflaterClass;

    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    /**
     * Not final: resourceId changes at runtime through renderCellLayout and renderRowLayout.
     * Because enum constants are singletons, the change is global for that type.
     */
    private int resourceId, rowResourceId, cellResourceId;


    /**
     * Returns a RowRenderType from a string.
     * A null string gives Null, an unknown one gives TextDoubleRow.
     *
     * @param navRenderType
     *
     * @return the matching RowRenderType
     */
    public static RowRenderType fromString(final String navRenderType) {

        if (navRenderType == null) {
            return Null;
        }

        // Comparison ignores case. Null's empty rowType matches only an empty string, so ""
        // resolves to Null, not TextDoubleRow.
        for (RowRenderType type : RowRenderType.values()) {
            if (navRenderType.equalsIgnoreCase(type.rowType)) {
                return type;
            }
        }

        // Unknown types fall back to the double text row.
        return TextDoubleRow;
    }


    RowRenderType(String rowType, int resourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        // With no cell layout, cellResourceId stays 0. Calling renderCellLayout on such a type
        // sets resourceId to 0.
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Constructor for types that have both a full width row layout and a cell layout.
     * The row layout is used until renderCellLayout() is called.
     */
    RowRenderType(String rowType, int rowResId, int cellResId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = rowResId;
        this.rowResourceId = rowResId;
        this.cellResourceId = cellResId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }


    /**
     * Callers should use this method to fetch an un-bound RowInfoCalculator - ie to pre-compute RowInfo.
     *
     * @param nav
     * @param <I>
     *
     * @return A new RowInfoCalculator instance configured to calculate RowInfos for the given RenderableNavDoc,
     *         or null if there is none.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc nav) {
        RowInfoCalculator rowInfoCalculatorInner = getRowInfoCalculatorInner();
        if (rowInfoCalculatorInner != null){
            // Each call gets a new instance, initialised with this doc and type before it is
            // returned.
            rowInfoCalculatorInner.init(nav, this);
        }
        return (RowInfoCalculator<I>) rowInfoCalculatorInner;
    }


    /**
     * Callers should use this method to get a new instance of the RowInflater configured to inflate
     * layouts for the given nav spec and row render type.
     *
     * @param nav
     *
     * @return RowInflater A new RowInflater instance configured to inflate layouts for the given nav spec and row render type.
     */
    public final RowInflater getInflater(RenderableNavDoc nav) {
        RowInflater inflater = getInflaterInner();
        // The inflater is never null here, because creation falls back to DefaultRowInflater.
        inflater.bind(nav, this);
        return inflater;
    }


    /**
     * This method creates a new instance of the RowInflater specified in the RowRenderType Enum,
     * falling back to a DefaultRowInflater.
     */
    private RowInflater getInflaterInner() {
        try {
            // Uses reflection with newInstance, so every inflater class needs an accessible
            // no-argument constructor.
            return getInflaterClass() != null ? getInflaterClass().newInstance() : new DefaultRowInflater();
        }
        catch (Exception e) {
            RowLog.e(TAG, "No inflater could be intantiated!", e);
            return new DefaultRowInflater();
        }
    }

    /**
     * This method creates a new instance of the RowInfoCalculator specified in the RowRenderType Enum,
     * or returns null if there is none or it cannot be instantiated.
     */
    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner(){
        try {
            // A failure to instantiate is logged and gives null, which getRowInfoCalculator passes
            // on to the caller.
            return getRowInfoCalculator() == null ? null : getRowInfoCalculator().newInstance();
        }
        catch (Exception e) {
            RowLog.e(TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }

    private Class<? extends RowInflater> getInflaterClass() {
        return inflaterClass;
    }


    private Class<? extends RowInfoCalculator> getRowInfoCalculator() {
        return rowInfoCalculator;
    }

    public final String getRowType() { return rowType; }

    /** Note that after renderCellLayout() this method returns the cell layout, not the row layout */
    public final int getResourceId() { return resourceId; }


    /**
     * Sets getResourceId() to use the Cell version of this render type.
     */
    public final void renderCellLayout() { this.resourceId = cellResourceId; }

    /**
     * Restores getResourceId() to use the Row version of this render type.
     */
    public final void renderRowLayout() { this.resourceId = rowResourceId; }

    @Override
    public final String toString() {
        // Returns the JSON type string, not the constant name. For Null this is "".
        return rowType;
    }
}
