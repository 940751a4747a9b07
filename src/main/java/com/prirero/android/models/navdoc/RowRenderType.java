package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import app.SyncStatusRowInflater;
import common.BaseRowRenderer;
import common.GroupRowInflater;
import common.MessageRowInfoCalculator;
import o.PersonRowInflater;
import common.ProfileRowInflater;
import o.RowInflater;
import common.SessionRowRenderer;
import common.RowInfoCalculator;
import o.SpacerRowScope;
import common.SponsorRowInfoCalculator;
import common.SpotManItemRowInflater;
import common.SpotManSectionHeaderRowInflater;
import o.AppLaunchViewScope;
import o.AppLogger;
import o.CarouselRowInflater;
import o.NavDocRowScope;
import o.PersonViewScope;
import o.SessionRowBinder;
import o.SessionRowInfoFactory;
import o.SponsorRowBinder;
import o.SessionViewManagerScope;
import o.TextRowRenderer;
import o.TextRowViewScope;

/**
 * Maps the row type strings found in nav documents to a layout resource, an inflater class and a
 * row info calculator class. Row and ImageTextRow share a layout, and the three person/sponsor
 * types share a row layout.
 */
public enum RowRenderType implements Serializable {

    BannerRow("bannerrow_nav", 2131624362, CarouselRowInflater.class, BaseRowRenderer.class),

    /**
     * Five-argument entries also carry a cell layout that renderCellLayout() can switch to.
     */
    ConversationMessageRow("conversationmessage_row", 2131624377, 2131624014, AppLaunchViewScope.class, MessageRowInfoCalculator.class),

    EmptyRow("emptyrow_nav", 2131624366, SpacerRowScope.class, BaseRowRenderer.class),

    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624371, GroupRowInflater.class, BaseRowRenderer.class),


    ImageTextRow("imgtxtrow_nav", 2131624372, GroupRowInflater.class, BaseRowRenderer.class),

    FullImageRow("fullimgrow_nav", 2131624370, GroupRowInflater.class, BaseRowRenderer.class),

    HeadingRow("headingrow_nav", 2131624369, GroupRowInflater.class, BaseRowRenderer.class),

    PersonRowNav("personrow_nav", 2131624380, 2131624015, PersonRowInflater.class, PersonViewScope.class),

    PersonRow("person_row", 2131624380, 2131624015, PersonRowInflater.class, PersonViewScope.class),

    SponsorRow("sponsor_row", 2131624380, 2131624016, SponsorRowBinder.class, SponsorRowInfoCalculator.class),

    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624384, SessionViewManagerScope.class, SessionRowRenderer.class),

    RegularSession2Row("regularsession2row_nav", 2131624385, SessionRowBinder.class, SessionRowInfoFactory.class),


    MailMessageRow("mailmessagerow_nav", 2131624375, AppLaunchViewScope.class, MessageRowInfoCalculator.class),

    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624382, SessionViewManagerScope.class, SessionRowRenderer.class),

    MasterSession2Row("mastersession2row_nav", 2131624383, SessionRowBinder.class, SessionRowInfoFactory.class),

    // from SpotMan
    SpotManProfileRow("profilerow_nav", 2131624391, ProfileRowInflater.class, BaseRowRenderer.class),

    SpotManNewProfileRow("profile_new_row_nav", 2131624390, ProfileRowInflater.class, BaseRowRenderer.class),

    SpotManHeaderRow("spotmanheaderrow_nav", 2131624388, GroupRowInflater.class, BaseRowRenderer.class),

    SpotManItemRow("spotmanitemrow_nav", 2131624389, SpotManItemRowInflater.class, BaseRowRenderer.class),

    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624392, SpotManSectionHeaderRowInflater.class, BaseRowRenderer.class),

    TextRow("txtrow_nav", 2131624394, GroupRowInflater.class, BaseRowRenderer.class),

    TextRowApi("text_row", 2131624395, TextRowRenderer.class, TextRowViewScope.class),


    TextDoubleRow("txtdblrow_nav", 2131624396, GroupRowInflater.class, BaseRowRenderer.class),

    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624386, SessionViewManagerScope.class, SessionRowRenderer.class),

    TrackSession2Row("tracksession2row_nav", 2131624387, SessionRowBinder.class, SessionRowInfoFactory.class),

    SyncRow("syncrow_nav", 2131624393, SyncStatusRowInflater.class, BaseRowRenderer.class),

    Row("row_nav", 2131624372, GroupRowInflater.class, BaseRowRenderer.class),

    /**
     * No inflater class, so getInflater falls back to NavDocRowScope.
     */
    ConversationRow("conversation_row", 2131624364, null, ConversationRowInfoCalculator.class),

    /**
     * Returned for a null type string. It has no inflater or calculator, so it gets a
     * NavDocRowScope and a null calculator.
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
        // The inflater is never null here, because creation falls back to NavDocRowScope.
        inflater.setRenderable(nav, this);
        return inflater;
    }


    /**
     * This method creates a new instance of the RowInflater specified in the RowRenderType Enum,
     * falling back to a NavDocRowScope.
     */
    private RowInflater getInflaterInner() {
        try {
            // Uses reflection with newInstance, so every inflater class needs an accessible
            // no-argument constructor.
            return getInflaterClass() != null ? getInflaterClass().newInstance() : new NavDocRowScope();
        }
        catch (Exception e) {
            AppLogger.error(TAG, "No inflater could be intantiated!", e);
            return new NavDocRowScope();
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
            AppLogger.error(TAG, "No row calculator could be instantiated!", e);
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
