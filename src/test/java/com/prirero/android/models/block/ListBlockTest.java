/*
 * Builds list blocks and list row blocks from JSON BlockInfo and checks the views they produce
 * under Robolectric. A block view is made in this order: getNewBlockCreator, then
 * createNewBlockView or withViewHolder, then withNavThemeDirectives, then setupBlockView and
 * themeBlockView. A list block first loads its data lazily, and setup and theming run in that
 * load's completion callback. The first test takes its rows from an enum data source embedded in
 * the block JSON. The second binds two row blocks in turn to one view holder and checks that the
 * holder's subtitle follows the second row.
 */
package com.prirero.android.models.block;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.Room;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.utils.ObjectMapperFactory;

import com.prirero.android.domain.db.PrireRoDB;
import o.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A list block's rows come from its data source, one list row block each, stacked in the block. */
@RunWith(RobolectricTestRunner.class)
public class ListBlockTest {
    @Test
    public void listBlockStacksTheRowsOfItsSource() throws Exception {
        Activity activity = AppRunner.launch(null);
        // Gives ServiceLocator an in-memory Room database before the list block loads, so nothing
        // is persisted between runs.
        ServiceLocator.INSTANCE.setDatabase(Room.inMemoryDatabaseBuilder(activity, PrireRoDB.class).build());
        FrameLayout page = new FrameLayout(activity);
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_list\",\"id\":\"l1\",\"data\":{\"content\":{\"title\":\"Speakers\"}},"
                        + "\"ds\":{\"type\":\"enum\",\"source\":["
                        + "{\"block_type\":\"block_list_row\",\"id\":\"r1\",\"data\":{\"content\":{\"title\":\"Ada\",\"subtitle\":\"Engines\",\"right_image_uri\":\"\"}}},"
                        + "{\"block_type\":\"block_list_row\",\"id\":\"r2\",\"data\":{\"content\":{\"title\":\"Grace\",\"subtitle\":\"Compilers\",\"right_image_uri\":\"\"}}}]}}",
                BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(page, 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        // Setup and theming are passed as the completion of the lazy load, so they run only after
        // the source's rows are loaded.
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
        LinearLayout rows = ((ListBlockCreator) creator).viewHolder.getRowBlocksContainer();
        // Rows can arrive after loadLazyBlockData returns, so the test waits for both; they are
        // stacked in source order, with the second row's title at index 1.
        AppRunner.waitUntil(() -> rows.getChildCount() == 2);

        assertEquals(2, rows.getChildCount());
        assertEquals("Grace", ((TextView) rows.getChildAt(1).findViewById(R.id.block_title)).getText().toString());
    }

    /** A list row bound to a holder that last showed a row without a subtitle shows its own subtitle, as a recycled holder does. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reusedRowHolderShowsItsSubtitle() throws Exception {
        Activity activity = AppRunner.launch(null);
        BlockInfo empty = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_list_row\",\"id\":\"r1\",\"data\":{\"content\":{\"title\":\"Ada\",\"subtitle\":\"\",\"right_image_uri\":\"\"}}}",
                BlockInfo.class);
        BlockInfo grace = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_list_row\",\"id\":\"r2\",\"data\":{\"content\":{\"title\":\"Grace\",\"subtitle\":\"Compilers\",\"right_image_uri\":\"\"}}}",
                BlockInfo.class);
        // This row's subtitle is empty, which leaves subtitleView GONE.
        BlockCreator first = empty.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        first.setupBlockView().themeBlockView();
        ListRowBlockCreator.ListRowBlockViewHolder holder = (ListRowBlockCreator.ListRowBlockViewHolder) first.viewHolder;
        assertEquals(View.GONE, holder.subtitleView.getVisibility());

        // withViewHolder reuses the first row's holder instead of inflating a new view, and
        // withUpdatedBlockInfo binds the second row's data to it.
        BlockCreator second = grace.getNewBlockCreator().withUpdatedBlockInfo(grace).withViewHolder(holder)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        second.setupBlockView().themeBlockView();

        // A non-empty subtitle must set the text and also undo the GONE left by the previous row.
        assertEquals("Compilers", holder.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, holder.subtitleView.getVisibility());
    }
}
