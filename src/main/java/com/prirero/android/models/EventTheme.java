/*
 * Holds one theme document split into layouts, navs and activation screens, and builds effective
 * themes by collecting JSON layers in a fixed order and passing them to Themer.mergeAll or
 * mergeJson. Navigation themes stack the general layouts, the section for the nav's direction, the
 * section for the nav's id and the nav's own override. Rows and blocks stack a list_row base, a
 * section for their type and an override supplied by the caller.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import java.util.ArrayList;
import java.util.List;

/**
 * An Event theme holds "layouts", themes for navigation elements (navs) and activation screens
 */
public class EventTheme {

    public JsonNode mNavs;
    protected JsonNode mLayouts;
    protected JsonNode activationScreens;
    protected boolean mBundledTheme;

    public EventTheme(JsonNode theme, boolean bundled) {
        mBundledTheme = bundled;
        // path() returns a MissingNode rather than null for an absent key, so these fields are
        // non-null whenever theme is, and the mNavs null check in getNav always passes.
        mLayouts = theme.path("layouts");
        mNavs = theme.path("navs");
        activationScreens = theme.path("activation_screens");
    }

    public JsonNode getDefault() {
        return mLayouts;
    }

    public JsonNode getNav(NavDoc doc) {
        // A null doc gets an empty MissingNode instead of a merged theme.
        if(doc == null) return MissingNode.getInstance();
        List<JsonNode> activeThemes = new ArrayList<>();
        NavDirectionsType directions = doc.getNavDirectionsType();
        activeThemes.add(mLayouts);
        if (mNavs != null) {
            // Absent sections come back as MissingNode and are still added to the layer list.
            activeThemes.add(mNavs.path(directions.getNavString()));
            activeThemes.add(mNavs.path(doc.getId()));
        }
        if (doc.getNavThemeOverride() != null) activeThemes.add(doc.getNavThemeOverride());
        return Themer.mergeAll(activeThemes);
    }

    public JsonNode getNav(String name) {
        // Merges the layouts with the named nav section only, without the direction, id or
        // override layers.
        return Themer.mergeJson(mLayouts, mNavs.path(name));
    }

    public JsonNode getRow(RowRenderType rowType, JsonNode layout, JsonNode override) {
        List<JsonNode> activeThemes = new ArrayList<>();
        // Reads from the layout argument rather than mLayouts, so the caller chooses which tree
        // supplies list_row and the type section.
        activeThemes.add(layout.path("list_row"));

        if (rowType != null) {
            activeThemes.add(layout.path(rowType.getRowType()));
        }
        activeThemes.add(override);
        return Themer.mergeAll(activeThemes);
    }

    public JsonNode getBlock(BlockType type, JsonNode layout, JsonNode override) {
        List<JsonNode> activeThemes = new ArrayList<>();
        activeThemes.add(layout.path("list_row"));

        if (type != null) {
            // Same layering as getRow, keyed by the block's type string instead of the row type.
            activeThemes.add(layout.path(type.getTypeString()));
        }
        activeThemes.add(override);
        return Themer.mergeAll(activeThemes);
    }


    public boolean isBundled() {
        return mBundledTheme;
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }

}
