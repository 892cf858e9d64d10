package com.mirinix.grapevine.newsalerts;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of an RSS 2.0 feed, in feed order. Tags outside an item, such as the channel's
 * own title, are skipped.
 */
public class NewsAlertsXMLPullParseHandler {

    /**
     * Never returns null: an empty or malformed feed gives the items read before the fault.
     */
    public List<NewsAlertItem> parse(InputStream is) {
        List<NewsAlertItem> newsAlertItems = new ArrayList<>();
        NewsAlertItem newsAlertItem = null;
        String text = "";

        try {
            // Namespace processing stays off, so <content:encoded> keeps its prefix in getName.
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, null);

            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        text = "";
                        if (tagName.equalsIgnoreCase("item")) {
                            newsAlertItem = new NewsAlertItem();
                        }
                        break;
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        if (newsAlertItem == null) {
                            break;
                        }
                        if (tagName.equalsIgnoreCase("item")) {
                            newsAlertItems.add(newsAlertItem);
                            newsAlertItem = null;
                        } else if (tagName.equalsIgnoreCase("title")) {
                            newsAlertItem.setTitle(text);
                        } else if (tagName.equalsIgnoreCase("pubDate")) {
                            newsAlertItem.setPubDate(text);
                        } else if (tagName.equalsIgnoreCase("content:encoded")) {
                            newsAlertItem.setContent(text);
                        }
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return newsAlertItems;
    }
}
