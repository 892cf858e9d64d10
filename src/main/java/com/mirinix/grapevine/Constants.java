/*
 * Holds the app's fixed data: feed and page addresses, the birthday password, the home menu
 * entries, and the month names. The activities read these lists directly. The order of the home
 * entries and the spelling of the months are tied to code elsewhere.
 */
package com.mirinix.grapevine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Constants {

    //News feeds and social media URLs
    public static final String KIDS_NEWS_URL = "https://children.example/feed";
    /**
     * The social-media and feed addresses are grouped here so the screens that open them share one
     * value.
     */
    public static final String KIDS_INSTAGRAM_URL = "https://www.instagram.com/examplechildren/";
    public static final String NEWS_AND_ALERTS_URL = "https://congregation.example/feed/";
    public static final String YOUTH_NEWS_URL = "https://teens.example/feed/";
    public static final String YOUTH_INSTAGRAM_URL = "https://www.instagram.com/exampleteens/";
    public static final String YOUTH_FACEBOOK_URL = "https://www.facebook.com/ExampleTeens";
    public static final String FACEBOOK_URL = "https://www.facebook.com/ExampleCongregation/";

    //Congregation website and online resources
    public static final String CHURCH_URL = "https://congregation.example/";
    public static final String GRAPE_KIDS_URL = "https://congregation.example/ministries/children/";
    public static final String CONTACT_URL = "https://congregation.example/contact/";
    public static final String RIGHT_NOW_URL = "https://www.rightnowmedia.org/";
    public static final String ONLINE_GIVING = "https://giving.example/goto/giving";
    /**
     * This is an RSS podcast feed, not a web page.
     */
    public static final String SERMONS_URL = "https://anchor.fm/s/00000000/podcast/rss";


    public static final String YOUTH_FORMS_URL = "https://teens.example/";
    public static final String ADMIN_PASSWORD = "";
    /**
     * Birthdays compares the typed dialog text against this value, exactly and case-sensitively,
     * before it opens a birthday PDF.
     */
    public static final String PASSWORD = "YOUR_PASSWORD";

    /**
     * MainActivity picks a screen by list position (0 to 4), not by the numeric id. Reordering
     * these entries changes which screen each row opens.
     */
    public static final List<MainListItem> HOME_LIST_ITEMS = new ArrayList<>(Arrays.asList(
            new MainListItem(1, "Resources", "Sermon series, bulletin, and church directory", R.drawable.resources),
            new MainListItem(2, "Events and Announcements", "Upcoming events and news, and monthly birthdays", R.drawable.events_and_announcements),
            new MainListItem(3, "Online Resources", "RightNow Media, Church website, Facebook, and online giving", R.drawable.online_resources),
            new MainListItem(4, "GYM", "Youth Ministry links, events, announcements, and sign-up forms", R.drawable.gym),
            new MainListItem(5, "GrapeKids", "Children's Ministry links, events, announcments and sign-up forms", R.drawable.grapekids)));

    /**
     * Each name is sent to PdfPage as the value to match in the Parse Month column, so the
     * spelling must equal the stored values.
     */
    public static final List<String> MONTHS = new ArrayList<>(Arrays.asList(
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"));
}
