package com.mirinix.grapevine.newsalerts;

/**
 * One item of an RSS feed: its title, publish date and HTML content.
 */
public class NewsAlertItem {
    private String title;
    private String pubDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
