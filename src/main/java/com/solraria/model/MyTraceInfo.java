/*
 * Holds one browsed project with the same five properties as MyCollectionProjectInfo. It is a
 * separate type, so an instance of one cannot be cast to the other.
 */
package com.solraria.model;

/**
 * One project in the browsing trace.
 */
public class MyTraceInfo {

    private String organName;
    private String name;
    private double earnestPrice;
    private String thumb;
    /**
     * id is an int that reads 0 when it was never set.
     */
    private int id;

    public double getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(double earnestPrice) {
        this.earnestPrice = earnestPrice;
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

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
