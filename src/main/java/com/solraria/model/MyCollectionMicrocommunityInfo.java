/*
 * Holds one collected news item, with title, hits and thumbnails as text and the id as an int.
 */
package com.solraria.model;

/**
 * One collected news item; thumb is a comma-separated list of URLs.
 */
public class MyCollectionMicrocommunityInfo {

    private String title;
    private String hits;
    /**
     * Split on commas to get single URLs. "a,b,".split(",") gives two entries because String.split
     * drops trailing empty strings.
     */
    private String thumb;
    private int id;

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
