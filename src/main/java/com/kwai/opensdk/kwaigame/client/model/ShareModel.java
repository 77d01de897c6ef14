/*
 * Two factories fix the type, and every field is final, so a model never changes after creation;
 * getType tells the share code which fields carry the content.
 */
package com.kwai.opensdk.kwaigame.client.model;

/**
 * What the game shares: an image (a file path or URL) or a web link with title, text and image.
 */
public class ShareModel {
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;

    private final int type;
    private final String title;
    private final String text;
    private final String url;
    private final String image;

    private ShareModel(int type, String title, String text, String url, String image) {
        this.type = type;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
    }

    /**
     * Image shares fill title, text and url with "" rather than null, so only the image field
     * carries data.
     */
    public static ShareModel createImage(String image) {
        return new ShareModel(TYPE_IMAGE, "", "", "", image);
    }

    /**
     * Every argument is kept exactly as given, null included.
     */
    public static ShareModel createWeb(String title, String text, String url, String image) {
        return new ShareModel(TYPE_WEB, title, text, url, image);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
