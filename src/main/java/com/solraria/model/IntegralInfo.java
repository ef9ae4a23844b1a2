/*
 * Holds one shop product as a plain bean: name, cost and thumbnail as strings, plus an int id.
 */
package com.solraria.model;

/**
 * One product of the points shop.
 */
public class IntegralInfo {

    private String name;
    /**
     * The cost is text, so comparing it with a points balance needs a parse first;
     * Integer.parseInt throws on null or non-digit text.
     */
    private String cost;
    private String thumbUrl;
    private int id;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
