package com.prirero.android.cardblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A card block lays out its elements in order, each built by its type from its config (a carousel pages its child cards); an action's tap opens its script's link. */
@RunWith(RobolectricTestRunner.class)
public class CardBlockTest {
    @Test
    public void cardShowsItsElements() throws Exception {
        Activity activity = AppRunner.launch(null);
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_card\",\"id\":\"c1\",\"data\":{\"content\":{},\"elements\":["
                        + "{\"type\":\"text\",\"config\":{\"text\":\"Opening talk\",\"style\":\"bold\"}},"
                        + "{\"type\":\"divider\",\"config\":{\"thickness\":2}},"
                        + "{\"type\":\"image\",\"config\":{\"url\":\"https://cdn.test/stage.png\",\"title\":\"Hall A\"}},"
                        + "{\"type\":\"text\",\"config\":{\"text\":\"Main stage\"}},"
                        + "{\"type\":\"actions\",\"config\":{\"right_actions\":[{\"label\":\"Join\",\"path\":\"actions/join\",\"params\":{\"id\":7}}]}},"
                        + "{\"type\":\"mediatext\",\"config\":{\"title\":\"Keynote\",\"subtitle\":\"Hall B\",\"image_url\":\"https://cdn.test/k.png\"}},"
                        + "{\"type\":\"carousel\",\"config\":{\"title\":\"Sponsors\",\"cards\":[{\"block_type\":\"block_card\",\"id\":\"c2\","
                        + "\"data\":{\"content\":{},\"elements\":[{\"type\":\"text\",\"config\":{\"text\":\"Acme\"}}]}}]}}]}}",
                BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());

        CardBlockCreator.CardBlockViewHolder holder = (CardBlockCreator.CardBlockViewHolder) creator.viewHolder;
        assertEquals(7, holder.blockCardLayout.getChildCount());
        assertEquals("Opening talk", ((TextView) holder.blockCardLayout.getChildAt(0).findViewById(R.id.cb_text_text)).getText().toString());
        assertNotNull(holder.blockCardLayout.getChildAt(1).findViewById(R.id.cb_divider_view));
        assertEquals("Hall A", ((TextView) holder.blockCardLayout.getChildAt(2).findViewById(R.id.cb_image_title_text)).getText().toString());
        assertEquals("Main stage", ((TextView) holder.blockCardLayout.getChildAt(3).findViewById(R.id.cb_text_text)).getText().toString());
        assertEquals("Hall B", ((TextView) holder.blockCardLayout.getChildAt(5).findViewById(R.id.cb_media_text_subtitle)).getText().toString());
        ViewGroup carousel = (ViewGroup) holder.blockCardLayout.getChildAt(6);
        activity.setContentView(holder.itemView);
        ShadowLooper.idleMainLooper();
        assertEquals("Acme", ((TextView) carousel.findViewById(R.id.cb_carousel_view_pager).findViewById(R.id.cb_text_text)).getText().toString());
        TextView join = (TextView) ((ViewGroup) ((ViewGroup) holder.blockCardLayout.getChildAt(4)).getChildAt(0)).getChildAt(0);
        assertEquals("Join", join.getText().toString());
        join.performClick();
        assertEquals("spotme://runscript?{\"path\":\"actions/join\",\"params\":{\"id\":7}}",
                Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
