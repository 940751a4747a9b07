/*
 * Builds a feed comment block from JSON under Robolectric with the nav_feed theme, then reads back
 * the comment text view and the info line.
 */
package com.prirero.android.modules.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** A feed comment shows its message and one details line of time and position, without a leading separator. */
@RunWith(RobolectricTestRunner.class)
public class CommentBlockTest {
    @Test
    public void commentShowsMessageAndDetails() throws Exception {
        Activity activity = AppRunner.launch(null);
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_feed_comment\",\"id\":\"f1\",\"data\":{\"content\":{\"title\":\"Ada\","
                        + "\"avatar_url\":\"https://cdn.test/ada.png\",\"message\":\"Great talk\",\"time\":\"10:00\",\"position\":\"CEO\"},\"actions\":{}}}",
                BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_feed"));
        // No wait follows this call, so the assertions rely on setup and theming having run before
        // loadLazyBlockData returns.
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());

        assertEquals("Great talk", ((TextView) creator.viewHolder.getBlockView().findViewById(R.id.tvComment)).getText().toString());
        // With both time and position present, the line is the time, a space, the bullet U+2022, a
        // space and the position.
        assertEquals("10:00 \u2022 CEO", ((TextView) creator.viewHolder.getBlockView().findViewById(R.id.tvInfo)).getText().toString());
    }
}
