/*
 * Opens each section screen with Robolectric, clicks its list positions and checks the intent each
 * click starts. The helpers sort the targets into three kinds: NewsAlerts with a "type" extra, the
 * in-app BasicWebView with a "url" extra, and ACTION_VIEW intents handed to another app. The GYM
 * social media row opens a three-button dialog instead of starting anything. The last test checks
 * BasicWebView's own settings.
 */
package com.mirinix.grapevine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirinix.grapevine.directory.DirectoryList;
import com.mirinix.grapevine.eventsandannouncements.EventsAndAnnouncements;
import com.mirinix.grapevine.grapekids.Grapekids;
import com.mirinix.grapevine.gym.GYM;
import com.mirinix.grapevine.newsalerts.NewsAlerts;
import com.mirinix.grapevine.onlineresources.OnlineResources;
import com.mirinix.grapevine.resources.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The section screens that the home rows open, and the in-app web view they use. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * performItemClick runs the ListView's item listener. The returned intent is null when the
     * click starts no activity, as with the dialog row.
     */
    private static Intent click(Activity activity, int listId, int position) {
        shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> target, Intent intent) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    /**
     * A null type means the intent must have no "type" extra, which is how the general feed is
     * opened.
     */
    private static void assertFeed(String type, Intent intent) {
        assertOpens(NewsAlerts.class, intent);
        assertEquals(type, intent.getStringExtra("type"));
    }

    private static void assertWebView(String url, Intent intent) {
        assertOpens(BasicWebView.class, intent);
        assertEquals(url, intent.getStringExtra("url"));
    }

    /**
     * Checks only the action and data; which app handles the address is left to the system.
     */
    private static void assertViewAction(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void resourcesOpensSermonsBulletinAndDirectory() {
        Activity activity = Robolectric.setupActivity(Resources.class);
        assertEquals(3, ((ListView) activity.findViewById(R.id.resourcesLV)).getCount());

        assertViewAction(Constants.SERMONS_URL, click(activity, R.id.resourcesLV, 0));

        Intent bulletin = click(activity, R.id.resourcesLV, 1);
        assertOpens(PdfPage.class, bulletin);
        assertEquals("Bulletin", bulletin.getStringExtra("title"));
        assertEquals("parse", bulletin.getStringExtra("fileType"));
        assertEquals("Bulletin", bulletin.getStringExtra("parseTable"));
        assertEquals("BulletinFile", bulletin.getStringExtra("fileColumnName"));
        // No columnName extra is sent, so the page must use its default match column.
        assertNull(bulletin.getStringExtra("columnName"));

        assertOpens(DirectoryList.class, click(activity, R.id.resourcesLV, 2));
    }

    @Test
    public void eventsOpensTheGeneralFeedAndBirthdays() {
        Activity activity = Robolectric.setupActivity(EventsAndAnnouncements.class);
        // The general feed is opened without a type, while GYM and GrapeKids pass "youth" and
        // "kids".
        assertFeed(null, click(activity, R.id.eventsLV, 0));
        assertOpens(Birthdays.class, click(activity, R.id.eventsLV, 1));
    }

    @Test
    public void onlineResourcesOpensSitesInAppAndFacebookOutside() {
        Activity activity = Robolectric.setupActivity(OnlineResources.class);
        // Rows 0, 2 and 3 open inside the app through BasicWebView; row 1 is handed to another
        // app.
        assertWebView("https://www.site-a.example/", click(activity, R.id.onlineLV, 0));
        assertViewAction("https://www.facebook.com/ExamplePageA/", click(activity, R.id.onlineLV, 1));
        assertWebView("https://portal-e.example/goto/giving", click(activity, R.id.onlineLV, 2));
        assertWebView("https://www.rightnowmedia.org/", click(activity, R.id.onlineLV, 3));
    }

    @Test
    public void gymOpensYouthFeedSocialMediaAndForms() {
        Activity activity = Robolectric.setupActivity(GYM.class);
        assertFeed("youth", click(activity, R.id.gymLV, 0));

        // The three arrays share indexes: buttons[i] must carry labels[i] and open sites[i]. A
        // null site marks Cancel, which must start nothing.
        String[] sites = {"https://www.facebook.com/ExamplePageB", "https://www.instagram.com/example_account_b/", null};
        String[] labels = {"Facebook", "Instagram", "Cancel"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            // The row tap itself starts no activity; the dialog it shows appears only after the
            // looper idles.
            assertNull(click(activity, R.id.gymLV, 1));
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog is the appcompat AlertDialog, so its title is read through the androidx
            // alertTitle id.
            assertEquals("Social Media", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            Button button = dialog.getButton(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Every button, Cancel included, must close the dialog.
            assertFalse(dialog.isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (sites[i] == null) {
                assertNull(intent);
            } else {
                assertViewAction(sites[i], intent);
            }
        }

        assertWebView("https://site-b.example/", click(activity, R.id.gymLV, 2));
    }

    @Test
    public void grapekidsOpensKidsFeedInstagramAndSite() {
        Activity activity = Robolectric.setupActivity(Grapekids.class);
        assertFeed("kids", click(activity, R.id.grapekidsLV, 0));
        assertViewAction("https://www.instagram.com/example_account_a/", click(activity, R.id.grapekidsLV, 1));
        assertViewAction("https://www.site-a.example/page-one/", click(activity, R.id.grapekidsLV, 2));
    }

    @Test
    public void webViewLoadsTheUrlWithJavaScriptAndDomStorage() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("url", "https://www.site-a.example/");
        Activity activity = Robolectric.buildActivity(BasicWebView.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.basicWV);
        WebSettings settings = webView.getSettings();

        // getLastLoadedUrl records the address passed to loadUrl, which must be the "url" extra
        // unchanged.
        assertEquals("https://www.site-a.example/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
    }
}
