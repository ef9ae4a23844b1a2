/*
 * Carries the product name, thumbnail, creation time and order number of one exchange as four
 * plain strings, each stored and returned unchanged.
 */
package com.solraria.model;

/**
 * One points exchange record.
 */
public class ExchangeRecordInfo {

    private String thumbImg;
    private String commodityName;
    private String createTime;
    /**
     * A String rather than a number, so any leading zeros or letters in an order number are kept
     * exactly as set.
     */
    private String orderNo;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
}
