package com.solraria.model;

/**
 * A question category offered on the release-question screen; the list is built locally, not
 * read from the server.
 */
public class ClassificationLabelInfo {

    private int id;
    private String name;
    private boolean isDel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
