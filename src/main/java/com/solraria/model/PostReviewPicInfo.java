package com.solraria.model;

/**
 * One uploaded image: url to show, path to send back.
 */
public class PostReviewPicInfo {

    private String url;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
