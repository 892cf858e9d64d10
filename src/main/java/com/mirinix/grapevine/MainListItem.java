package com.mirinix.grapevine;

/**
 * One home menu row: its title, description and icon, as Constants.HOME_LIST_ITEMS lists them.
 */
public class MainListItem {
    private int id;
    private String title;
    private String content;
    private int imageId;

    public MainListItem(int id, String title, String content, int imageId) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImageId() {
        return imageId;
    }
}
