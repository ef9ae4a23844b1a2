/*
 * Holds one row of a promotion record: a title, a count string and two amounts stored as doubles,
 * with plain accessors.
 */
package com.solraria.model;

/**
 * One row of the promotion flow.
 */
public class PromotionFlowInfo {

    private String title;
    private String cnt;
    /**
     * rebateOk and totalAmount are independent doubles. Nothing here derives one from the other or
     * checks that rebateOk is not above totalAmount.
     */
    private double rebateOk;
    private double totalAmount;

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public double getRebateOk() {
        return rebateOk;
    }

    public void setRebateOk(double rebateOk) {
        this.rebateOk = rebateOk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
