/*
 * Tests the RSS parser directly and the NewsAlerts screen end to end without a network. A
 * URLStreamHandlerFactory installed once for the JVM answers https requests from SERVED and
 * records every address in REQUESTED. Each screen test puts a feed under an address, opens
 * NewsAlerts with an optional "type" extra, waits for the progress bar to go away, and then reads
 * the list or the NewsAlertsView a row opens.
 */
package com.mirinix.grapevine.newsalerts;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.mirinix.grapevine.R;
import com.mirinix.grapevine.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsAlertsTest {

    /**
     * The channel title comes before any item, so it must not land on the first item. CDATA
     * content and an &amp; entity check that the returned text arrives decoded, as "<p>Bring a
     * dish</p>" and "Choir & band".
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel>\n"
            + "<title>Congregation news</title>\n"
            + "<item><title>Picnic</title><pubDate>Sun, 06 Dec 2026 10:00:00 +0000</pubDate>\n"
            + "<content:encoded><![CDATA[<p>Bring a dish</p>]]></content:encoded></item>\n"
            + "<item><title>Choir &amp; band</title><pubDate>Mon, 07 Dec 2026 18:00:00 +0000</pubDate>\n"
            + "<content:encoded><![CDATA[<p>Practice at six</p>]]></content:encoded></item>\n"
            + "</channel></rss>\n";

    /** Feeds served to NewsAlerts by address; any other address gets no answer. */
    private static final Map<String, String> SERVED = new ConcurrentHashMap<>();
    /**
     * Holds every https address asked for, including those with nothing served, so a test can tell
     * that a request was made even when it failed.
     */
    private static final List<String> REQUESTED = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serveFeedsLocally() {
        // The factory can be set only once per JVM, and a second call throws an Error, so it runs
        // in @BeforeClass. Returning null for other protocols leaves their default handlers in
        // place.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        // The address is recorded before the lookup, so unanswered requests are
                        // counted too.
                        REQUESTED.add(url.toString());
                        String feed = SERVED.get(url.toString());
                        if (feed == null) {
                            // The IOException stands for no answer from the server; the screen
                            // must then end with an empty list.
                            throw new IOException("no answer from " + url);
                        }
                        return new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    private static List<NewsAlertItem> parse(String text) {
        // Wraps the text as UTF-8 bytes, the encoding FEED's XML declaration names.
        return new NewsAlertsXMLPullParseHandler().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parserReadsItemsInOrderAndSurvivesBadInput() {
        List<NewsAlertItem> items = parse(FEED);
        assertEquals(2, items.size());
        assertEquals("Picnic", items.get(0).getTitle());
        assertEquals("Sun, 06 Dec 2026 10:00:00 +0000", items.get(0).getPubDate());
        assertEquals("<p>Bring a dish</p>", items.get(0).getContent());
        assertEquals("Choir & band", items.get(1).getTitle());
        assertEquals("<p>Practice at six</p>", items.get(1).getContent());

        // Empty input must give an empty list rather than null or an exception.
        assertEquals(0, parse("").size());
        // indexOf finds the start of "<item><title>Choir", and 20 characters in the cut falls just
        // after "Choir &". The parser fails inside the second title, before that item closes, so
        // only the already-added first item is kept.
        List<NewsAlertItem> truncated = parse(FEED.substring(0, FEED.indexOf("<item><title>Choir") + 20));
        assertEquals(1, truncated.size());
        assertEquals("Picnic", truncated.get(0).getTitle());
    }

    private static NewsAlerts open(String type) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (type != null) {
            intent.putExtra("type", type);
        }
        NewsAlerts activity = Robolectric.buildActivity(NewsAlerts.class, intent).setup().get();
        View progress = activity.findViewById(R.id.newsProgressBar);
        // The progress bar going GONE marks the end of loading, whether it succeeded or failed.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void generalFeedListsItemsAndOpensOne() throws InterruptedException {
        // No type selects the general feed's address, which is served the two-item FEED.
        SERVED.put("https://site-d.example/feed/", FEED);
        NewsAlerts activity = open(null);
        ListView list = activity.findViewById(R.id.newsListView);

        assertEquals(2, list.getCount());
        // Index 1 builds the row for the second feed item.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Choir & band", TestSupport.text(row, R.id.newsTitle));
        assertEquals("Mon, 07 Dec 2026 18:00:00 +0000", TestSupport.text(row, R.id.newsDate));

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsAlertsView.class.getName(), opened.getComponent().getClassName());
        NewsAlertsView view = Robolectric.buildActivity(NewsAlertsView.class, opened).setup().get();
        assertEquals("Choir & band", TestSupport.text(view.getWindow().getDecorView(), R.id.newsViewTitle));
        assertEquals("Mon, 07 Dec 2026 18:00:00 +0000", TestSupport.text(view.getWindow().getDecorView(), R.id.newsViewDate));
        WebView content = view.findViewById(R.id.newsViewContent);
        // The content reaches the WebView as the data argument of loadDataWithBaseURL, exactly as
        // parsed.
        assertEquals("<p>Practice at six</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void eachTypeAsksForItsOwnFeedAndNoAnswerGivesAnEmptyList() throws InterruptedException {
        SERVED.put("https://site-b.example/feed/", FEED);
        ListView youth = open("youth").findViewById(R.id.newsListView);
        // The youth type must request its own address, which is served FEED, giving two rows.
        assertTrue(REQUESTED.contains("https://site-b.example/feed/"));
        assertEquals(2, youth.getCount());

        ListView kids = open("kids").findViewById(R.id.newsListView);
        // The kids address is requested, but nothing is served under it, so the failed request
        // must leave zero rows.
        assertTrue(REQUESTED.contains("https://site-c.example/feed"));
        assertEquals(0, kids.getCount());
    }
}
