/*
 * Holds one project category as a name and a string id, both null until set; compare ids with
 * equals.
 */
package com.solraria.OverseasSpecial.model;

/**
 * One overseas project category.
 */
public class OverseasSpecialProjectGridViewInfo {

    private String name;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
