/*
 * Holds one coupon with its name, a double price, start and end times as text and an int apply
 * flag.
 */
package com.solraria.model;

/**
 * One coupon of the member; apply is 0/1.
 */
public class MyCouponInfo {

    private String couponName;
    private double price;
    /**
     * startTime and endTime are plain Strings, so any validity check needs them parsed into dates
     * first.
     */
    private String startTime;
    private String endTime;
    /**
     * apply starts at 0 when never set, which reads the same as an explicit 0.
     */
    private int apply;

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
