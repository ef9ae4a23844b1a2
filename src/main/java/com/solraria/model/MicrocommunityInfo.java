/*
 * Holds one news item as plain properties, with the id as an int and the view count hits as text.
 */
package com.solraria.model;

/**
 * One news item of the micro community.
 */
public class MicrocommunityInfo {

    private String thumb;
    private String title;
    /**
     * hits must be parsed before any numeric use; for example, Integer.parseInt("42") returns 42.
     */
    private String hits;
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
