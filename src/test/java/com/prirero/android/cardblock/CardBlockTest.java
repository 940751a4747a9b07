/*
 * Builds card blocks from JSON through BlockInfo, runs them through the block creator and checks
 * the card's child views. The creator chain is createNewBlockView, then withNavThemeDirectives,
 * then setupBlockView and themeBlockView. The first test runs the last two inside
 * loadLazyBlockData's callback, and the second runs them directly. tapRunsScript clicks a labelled
 * view and follows the activity start that the click recorded. It checks where that start resolves
 * and what its link parses into.
 */
package com.prirero.android.cardblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.functions.RunScriptFunction;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import common.PrireRoUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

/** A card block lays out its elements in order, each built by its type from its config (a carousel pages its child cards); an action's tap (a button's, a side title's, a carousel's detail, a tag's) reaches the app's deep-link entry as its runscript function. */
@RunWith(RobolectricTestRunner.class)
public class CardBlockTest {
    @Test
    public void cardShowsItsElements() throws Exception {
        Activity activity = AppRunner.launch(null);
        // Eight elements in order: text, divider, image, text, actions, mediatext, carousel and
        // tag. The carousel's cards are card blocks themselves, parsed the same way.
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_card\",\"id\":\"c1\",\"data\":{\"content\":{},\"elements\":["
                        + "{\"type\":\"text\",\"config\":{\"text\":\"Opening talk\",\"style\":\"bold\"}},"
                        + "{\"type\":\"divider\",\"config\":{\"thickness\":2}},"
                        + "{\"type\":\"image\",\"config\":{\"url\":\"https://cdn.test/stage.png\",\"title\":\"Hall A\"}},"
                        + "{\"type\":\"text\",\"config\":{\"text\":\"Main stage\"}},"
                        + "{\"type\":\"actions\",\"config\":{\"right_actions\":[{\"label\":\"Join\",\"path\":\"actions/join\",\"params\":{\"id\":7}}]}},"
                        + "{\"type\":\"mediatext\",\"config\":{\"title\":\"Keynote\",\"subtitle\":\"Hall B\",\"image_url\":\"https://cdn.test/k.png\","
                        + "\"sidetitle\":\"Directions\",\"sidetitle_action\":{\"path\":\"maps/open\",\"params\":{\"hall\":\"B\"}}}},"
                        + "{\"type\":\"carousel\",\"config\":{\"title\":\"Sponsors\",\"detail\":\"See all\","
                        + "\"detail_action\":{\"path\":\"sponsors/list\",\"params\":{\"page\":2}},\"cards\":[{\"block_type\":\"block_card\",\"id\":\"c2\","
                        + "\"data\":{\"content\":{},\"elements\":[{\"type\":\"text\",\"config\":{\"text\":\"Acme\"}}]}}]}},"
                        + "{\"type\":\"tag\",\"config\":{\"tags\":[{\"label\":\"Robotics\",\"action\":{\"path\":\"tags/pick\",\"params\":{\"tag\":\"robotics\"}}}]}}]}}",
                BlockInfo.class);

        // The parent is a new FrameLayout that is not attached to the activity, and the theme
        // directives are the current theme's nav_home entry.
        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        // The assertions below read the views as soon as this returns, so they rely on the
        // callback having run by then.
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());

        CardBlockCreator.CardBlockViewHolder holder = (CardBlockCreator.CardBlockViewHolder) creator.viewHolder;
        // One child per element, in JSON order: the divider is at index 1, the actions at 4, the
        // mediatext at 5 and the carousel at 6.
        assertEquals(8, holder.blockCardLayout.getChildCount());
        assertEquals("Opening talk", ((TextView) holder.blockCardLayout.getChildAt(0).findViewById(R.id.cb_text_text)).getText().toString());
        assertNotNull(holder.blockCardLayout.getChildAt(1).findViewById(R.id.cb_divider_view));
        assertEquals("Hall A", ((TextView) holder.blockCardLayout.getChildAt(2).findViewById(R.id.cb_image_title_text)).getText().toString());
        assertEquals("Main stage", ((TextView) holder.blockCardLayout.getChildAt(3).findViewById(R.id.cb_text_text)).getText().toString());
        assertEquals("Hall B", ((TextView) holder.blockCardLayout.getChildAt(5).findViewById(R.id.cb_media_text_subtitle)).getText().toString());
        ViewGroup carousel = (ViewGroup) holder.blockCardLayout.getChildAt(6);
        // The nested card's Acme text is checked only after the card is set as the activity's
        // content and the looper has run, which gives the carousel's pager the chance to lay out
        // its page.
        activity.setContentView(holder.itemView);
        ShadowLooper.idleMainLooper();
        assertEquals("Acme", ((TextView) carousel.findViewById(R.id.cb_carousel_view_pager).findViewById(R.id.cb_text_text)).getText().toString());
        // The Join label is reached as the first child of the first child of the actions element.
        TextView join = (TextView) ((ViewGroup) ((ViewGroup) holder.blockCardLayout.getChildAt(4)).getChildAt(0)).getChildAt(0);
        assertEquals("Join", join.getText().toString());
        // The expected params are Map.of values compared with equals, so the JSON's 7 and 2 must
        // come back as Integer values.
        tapRunsScript(activity, holder.itemView, "Join", "actions/join", Map.of("id", 7));
        tapRunsScript(activity, holder.itemView, "Directions", "maps/open", Map.of("hall", "B"));
        tapRunsScript(activity, holder.itemView, "See all", "sponsors/list", Map.of("page", 2));
        tapRunsScript(activity, holder.itemView, "Robotics", "tags/pick", Map.of("tag", "robotics"));
    }

    /** A card without data shows no elements and gets no tap action, instead of failing while themed. */
    @Test
    public void cardWithoutDataIsThemed() throws Exception {
        Activity activity = AppRunner.launch(null);
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_card\",\"id\":\"c1\"}", BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        creator.setupBlockView().themeBlockView();

        CardBlockCreator.CardBlockViewHolder holder = (CardBlockCreator.CardBlockViewHolder) creator.viewHolder;
        assertEquals(0, holder.blockCardLayout.getChildCount());
        // Without data the root card has no click listener, so it cannot be tapped.
        assertEquals(false, holder.rootCardView.hasOnClickListeners());
    }

    /** Taps the view that shows label: its link is one the app's deep-link entry takes, and there becomes the runscript function of path and params. */
    private static void tapRunsScript(Activity activity, View card, String label, String path, Map<String, Object> params) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, and only
        // index 0 is clicked, so the wanted view has to be the first match.
        card.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        // getNextStartedActivity takes and removes the oldest start the shadow recorded, so each
        // tap's intent is used up before the next tap.
        Intent link = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        // The package manager resolves the intent against the manifest's intent filters, so the
        // link must match one that PrireRoActivity declares.
        ResolveInfo entry = activity.getPackageManager().resolveActivity(link, 0);
        assertNotNull(link.getDataString(), entry);
        assertEquals(PrireRoActivity.class.getName(), entry.activityInfo.name);
        // The data string, not the intent's component, decides the function: PrireRoUri parses it
        // into a PrireRoFunction.
        PrireRoFunction function = PrireRoUri.parse(link.getDataString()).toFunction();
        assertEquals(RunScriptFunction.class, function.getClass());
        AppScriptInfo script = function.getParameters(AppScriptInfo.class);
        assertEquals(path, script.getPath());
        assertEquals(params, script.getParams());
    }
}
