/*
 * Builds an attachment block from JSON block info in a Robolectric activity and checks two paths
 * through its creator. The first path creates the block view in a frame layout, applies the home
 * nav's theme directives, then runs setup and theming before reading the view holder's layouts.
 * The second path installs an in-memory Room database on the service locator, gives the block an
 * enum data source, and reads the block content inside the lazy-load callback.
 */
package com.prirero.android.models.block;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.room.Room;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.AttachmentContent;
import com.prirero.android.utils.ObjectMapperFactory;

import com.prirero.android.domain.db.PrireRoDB;
import o.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An attachment block with no picked media shows its picker; a label colour that doesn't parse leaves the rest themed.
 * A load from its data source reads the content as the attachment's own, through its lazy data type.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentBlockTest {
    @Test
    public void attachmentBlockWithABadLabelColourShowsItsPicker() throws Exception {
        Activity activity = AppRunner.launch(null);
        // Both icon URLs are empty and no media is picked; the label colour string is the input
        // that cannot be parsed as a colour.
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_common_attach_image_preview\",\"id\":\"a1\","
                        + "\"data\":{\"content\":{\"gallery_icon_url\":\"\",\"camera_icon_url\":\"\"},\"theme\":{\"color_label\":\"not a colour\"}}}",
                BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1)
                .withNavThemeDirectives(ThemeHelper.getOrCreate().getCurrentTheme().getNav("nav_home"));
        // Setup runs before theming, so the theme step works on views that already exist; since
        // the method throws Exception, any throw from the bad colour fails the test here.
        creator.setupBlockView().themeBlockView();

        AttachmentBlockCreator.AttachmentViewHolder holder = ((AttachmentBlockCreator) creator).viewHolder;
        assertEquals(View.VISIBLE, holder.getMPickerLayout().getVisibility());
        assertEquals(View.GONE, holder.getMPreviewLayout().getVisibility());
    }

    @Test
    public void attachmentBlockLoadsAttachmentContentFromItsSource() throws Exception {
        Activity activity = AppRunner.launch(null);
        ServiceLocator.INSTANCE.setDatabase(Room.inMemoryDatabaseBuilder(activity, PrireRoDB.class).build());
        BlockInfo<?, ?> info = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"block_type\":\"block_common_attach_image_preview\",\"id\":\"a1\","
                        + "\"ds\":{\"type\":\"enum\",\"source\":{\"content\":{\"gallery_icon_url\":\"g.png\"}}}}",
                BlockInfo.class);

        BlockCreator<?, ?, ?> creator = info.getNewBlockCreator().createNewBlockView(new FrameLayout(activity), 1);
        // Java lambdas can only capture effectively final locals, so the callback writes its
        // result into this holder rather than a plain variable.
        AtomicReference<Object> content = new AtomicReference<>();
        creator.loadLazyBlockData(() -> content.set(creator.getBlockContent()));
        // The content is only set when the callback runs, so the checks wait until it is non-null.
        AppRunner.waitUntil(() -> content.get() != null);

        // Exact class equality is used instead of instanceof, so a subclass or a plain map would
        // fail; the source's "g.png" must come back through the gallery icon getter.
        assertEquals(AttachmentContent.class, content.get().getClass());
        assertEquals("g.png", ((AttachmentContent) content.get()).getGalleryIconUrl());
    }
}
