package com.prirero.android.fragments.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;
import androidx.room.Room;

import com.infiniti.meetings.AppRunner;
import com.infiniti.meetings.R;
import com.prirero.android.domain.db.PrireRoDB;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ObjectMapperFactory;

import o.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The agenda loads its calendar from its nav doc's data source and shows its days. */
@RunWith(RobolectricTestRunner.class)
public class AgendaNavTest {
    @Test
    public void agendaShowsTheDaysOfItsCalendar() throws Exception {
        Activity activity = AppRunner.launch(null);
        // The app opens its database under a hidden name (app/Injection.kt:209); the data source's loader needs one.
        ServiceLocator.setDatabase(Room.inMemoryDatabaseBuilder(activity, PrireRoDB.class).build());
        NavDoc doc = ObjectMapperFactory.getObjectMapper().readValue(
                "{\"_id\":\"agenda\",\"navtype\":\"agenda_nav\",\"title\":\"Agenda\",\"ds\":{\"type\":\"ENUM\",\"source\":"
                        + "{\"days\":[\"Mon 12\",\"Tue 13\"],\"indices\":[{\"start\":0,\"limit\":50},{\"start\":50,\"limit\":50}]}}}",
                NavDoc.class);
        Bundle args = new Bundle();
        args.putSerializable(NavFragment.ARG_NAV_DOC, doc);
        NavHostFragment.findNavController(AppRunner.currentScreen(activity)).navigate(R.id.to_fragment_agenda, args);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        AgendaNavFragment screen = (AgendaNavFragment) AppRunner.currentScreen(activity);
        assertEquals(2, screen.getCalendarInfo().getIndices().size());
        assertTrue(AppRunner.visibleTexts(activity).containsAll(java.util.Arrays.asList("Mon 12", "Tue 13")));
    }
}
