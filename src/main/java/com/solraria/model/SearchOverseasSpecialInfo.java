/*
 * Holds a hit's name, id and string type. Comparing with "1".equals(type) makes a null type count
 * as not-a-project instead of throwing.
 */
package com.solraria.model;

/**
 * One overseas quick-search hit; type "1" is a project.
 */
public class SearchOverseasSpecialInfo {

    private String name;
    private String id;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
