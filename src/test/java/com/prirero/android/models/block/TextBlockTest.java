package com.prirero.android.models.block;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A block of a card-block page is built from its block info and embedded data: its type picks the creator and layout. */
@RunWith(RobolectricTestRunner.class)
public class TextBlockTest {
    @Test
    public void textBlockShowsItsContent() throws Exception {
        Activity activity = AppRunner.launch(null);
        FrameLayout page = new FrameLayout(activity);
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_text\",\"id\":\"b1\",\"data\":{\"content\":"
                        + "{\"title\":\"Keynote\",\"subtitle\":\"Hall A\"}}}", BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(page, 7)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());

        assertEquals(TextBlockCreator.class, creator.getClass());
        assertEquals(7, creator.viewHolder.getBlockView().getId());
        assertEquals("Keynote", creator.viewHolder.titleView.getText().toString());
        assertEquals("Hall A", ((TextView) creator.viewHolder.getBlockView().findViewById(R.id.block_subtitle)).getText().toString());
    }
}
