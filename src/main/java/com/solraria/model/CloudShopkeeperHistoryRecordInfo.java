/*
 * Plain data holder for one history record: a user id, a creation time kept as a string, three
 * double amounts and an integer count. Each field has a getter and setter that read or write it
 * directly, with no checks or conversion.
 */
package com.solraria.model;

public class CloudShopkeeperHistoryRecordInfo {

    private int userId;
    /**
     * Stored exactly as given; nothing here parses or validates its format.
     */
    private String createTime;
    private double totalAmount;
    private double totalRebate;
    private double rebateOk;
    private int cnt;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getRebateOk() {
        return rebateOk;
    }

    public void setRebateOk(double rebateOk) {
        this.rebateOk = rebateOk;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(double totalRebate) {
        this.totalRebate = totalRebate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
