/*
 * Holds one coupon's display name, card number and price, with plain getters and setters.
 */
package com.solraria.model;

/**
 * A coupon usable for the project being ordered.
 */
public class ProjectConfirmOrderItemCouponInfo {

    private String couponName;
    private String cardNo;
    /**
     * A double, unlike the string fields. It reads 0.0 when never set, so an unset price cannot be
     * told from a zero-value coupon.
     */
    private double price;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
