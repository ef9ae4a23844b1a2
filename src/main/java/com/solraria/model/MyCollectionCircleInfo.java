/*
 * Holds one collected circle post: its text, its thumbnails and an int id.
 */
package com.solraria.model;

/**
 * One collected circle post; thumb is a comma-separated list of URLs.
 */
public class MyCollectionCircleInfo {

    private String content;
    /**
     * "a,b".split(",") yields two URLs, while an empty thumb yields one empty string, so skip
     * empty parts before loading images.
     */
    private String thumb;
    private int id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
