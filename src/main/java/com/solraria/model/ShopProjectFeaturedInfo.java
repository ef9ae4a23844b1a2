/*
 * Holds one listed project with its thumbnail, organ name and icon, name, earnest price and a pics
 * string. The id is an int here while ProjectDetailsInfo.id is a String, so code passing it to a
 * screen keyed by string ids converts it first.
 */
package com.solraria.model;

/**
 * One featured/ranked project in a list.
 */
public class ShopProjectFeaturedInfo {

    private String thumb;
    private String organIcon;
    private String name;
    private String organName;
    /**
     * A double price. It reads 0.0 when unset, so a zero price cannot be told from a missing
     * value.
     */
    private double earnestPrice;
    private String pics;
    /**
     * An int id; a missing value reads 0 rather than null.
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

    public String getOrganIcon() {
        return organIcon;
    }

    public void setOrganIcon(String organIcon) {
        this.organIcon = organIcon;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
