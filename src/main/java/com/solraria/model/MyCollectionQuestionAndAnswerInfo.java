/*
 * Holds one collected question with its title, content, thumbnails and int id.
 */
package com.solraria.model;

/**
 * One collected question; thumb is a comma-separated list of URLs.
 */
public class MyCollectionQuestionAndAnswerInfo {

    private String content;
    private String title;
    /**
     * A null thumb cannot be split at all, and "".split(",") still returns one empty entry. Both
     * cases need a check before images are listed.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
