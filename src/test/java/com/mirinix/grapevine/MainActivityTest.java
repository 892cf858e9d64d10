/*
 * Checks MainActivity's home screen under Robolectric. Each home row must show its title, the
 * description from Constants.HOME_LIST_ITEMS and an icon. Tapping a row must start its section
 * activity. The mail menu action must hand the contact address to another app as ACTION_VIEW.
 */
package com.mirinix.grapevine;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinix.grapevine.eventsandannouncements.EventsAndAnnouncements;
import com.mirinix.grapevine.grapekids.Grapekids;
import com.mirinix.grapevine.gym.GYM;
import com.mirinix.grapevine.onlineresources.OnlineResources;
import com.mirinix.grapevine.resources.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsTheFiveSectionsAndOpensEach() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView home = activity.findViewById(R.id.mainLV);
        // titles and sections share indexes with the home rows: row i must show titles[i] and,
        // when tapped, start sections[i].
        String[] titles = {"Resources", "Events and Announcements", "Online Resources", "GYM", "GrapeKids"};
        Class<?>[] sections = {Resources.class, EventsAndAnnouncements.class, OnlineResources.class, GYM.class, Grapekids.class};

        assertEquals(5, home.getCount());
        for (int i = 0; i < 5; i++) {
            // Passing a null convertView makes the adapter build a fresh row, so the check does
            // not depend on which rows the ListView has already laid out.
            android.view.View row = home.getAdapter().getView(i, null, home);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.main_title_tv)).getText().toString());
            assertEquals(Constants.HOME_LIST_ITEMS.get(i).getContent(), ((TextView) row.findViewById(R.id.main_info_tv)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.main_iv)).getDrawable());

            // Each tap queues one started intent, and getNextStartedActivity takes it off the
            // queue, so the next pass of the loop sees only its own row's intent.
            shadowOf(home).performItemClick(i);
            assertEquals(sections[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mailActionOpensTheContactPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_mail);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The address must reach the intent unchanged as its data, not as an extra.
        assertEquals(Constants.CONTACT_URL, intent.getDataString());
    }
}
