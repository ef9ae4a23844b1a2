/*
 * Holds one banner's icon string, null until setIcon runs.
 */
package com.solraria.OverseasSpecial.model;

/**
 * One overseas project banner.
 */
public class OverseasSpecialProjectBannerInfo {

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
