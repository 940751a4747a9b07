/*
 * Parses a list nav doc whose render block names the row type txtdblrow_nav and maps title and
 * subtitle to mustache templates. It builds row info for one item and binds it through the
 * inflater the doc supplies. The holder's views must show the templates filled from the item, so
 * "{{first}} {{last}}" with first Ada and last Lovelace becomes "Ada Lovelace".
 */
package o;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A list row is rendered from its nav doc's row type and mustache mapping and one item of data. */
@RunWith(RobolectricTestRunner.class)
public class TextRowTest {
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rowShowsItsTemplatesRenderedWithTheItem() throws Exception {
        Activity activity = AppRunner.launch(null);
        RenderableNavDoc doc = (RenderableNavDoc) ObjectMapperFactory.getObjectMapper().readValue(
                "{\"_id\":\"nav_people\",\"navtype\":\"list_nav\",\"render\":{\"row_type\":\"txtdblrow_nav\","
                        + "\"mapping\":{\"title\":\"{{first}} {{last}}\",\"subtitle\":\"{{company}}\"}}}", NavDoc.class);

        BaseRowInfo info = (BaseRowInfo) new RowInfoBuilder(doc, java.util.List.of()).build(new java.util.HashMap<>(Map.of("first", "Ada", "last", "Lovelace", "company", "Engines Ltd")));
        RowInflater inflater = doc.getInflater();
        // The row view, inflated into a FrameLayout parent, is wrapped in a holder, and only then
        // can bind fill its title and subtitle.
        RowInflater.RowHolder holder = inflater.createHolder(inflater.inflateRow(new FrameLayout(activity)));
        inflater.bind(holder, info);

        assertEquals("Ada Lovelace", ((TextView) holder.title).getText().toString());
        assertEquals("Engines Ltd", ((TextView) holder.subtitle).getText().toString());
    }
}
