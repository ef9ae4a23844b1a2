/*
 * Pairs a period label dt with a count cnt, both kept as raw strings with no parsing or check of
 * their format.
 */
package com.solraria.model;

/**
 * Invited users of one day or month.
 */
public class DailyPromotionStatisticsInfo {

    private String dt;
    private String cnt;

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }
}
