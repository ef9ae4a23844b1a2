/*
 * Holds one project's thumbnail, name, organ name and string id, plus an earnest price kept as a
 * double.
 */
package com.solraria.OverseasSpecial.model;

/**
 * One overseas project; a missing earnestPrice reads as 0.
 */
public class OverseasSpecialProjectInfo {

    private String thumb;
    private String name;
    private String organName;
    /**
     * Because it is a double, a price turned straight into text shows a decimal point, so
     * String.valueOf(500.0) gives "500.0"; display code needs its own formatting.
     */
    private double earnestPrice;
    private String id;

    public double getEarnestPrice() {
        return earnestPrice;
    }

    public void setEarnestPrice(double earnestPrice) {
        this.earnestPrice = earnestPrice;
    }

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
