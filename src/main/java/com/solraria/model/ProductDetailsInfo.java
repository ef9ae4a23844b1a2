/*
 * Five string fields with getter/setter pairs and no checks. Numbers such as the sold count and
 * the cost stay strings, so a caller must parse them before any arithmetic or numeric formatting.
 */
package com.solraria.model;

import java.io.Serializable;

/**
 * Points-shop product details. Serializable because it travels in a Bundle.
 */
public class ProductDetailsInfo implements Serializable {

    private String id;
    private String thumbUrl;
    private String name;
    private String saledCnt;
    /**
     * Kept as text rather than a number, so parse it before comparing or summing; a null value
     * cannot be parsed.
     */
    private String cost;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaledCnt() {
        return saledCnt;
    }

    public void setSaledCnt(String saledCnt) {
        this.saledCnt = saledCnt;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
