/*
 * Holds one row of the order list, with ids, names, prices, a status code and review time, each
 * behind a plain getter and setter.
 */
package com.solraria.model;

/**
 * One order in the order list; status is "0" to "6" and commentTime is empty until reviewed.
 */
public class OrderInfo {

    private String id;
    /**
     * status is a String, so test it with equals, as in "3".equals(getStatus()), because ==
     * compares references. Writing getStatus().equals(...) throws NullPointerException on a null
     * status.
     */
    private String status;
    private String organizationName;
    private String projectName;
    /**
     * earnestPrice is a double while realPrice is a String, so the two need different handling
     * before they can be added or compared.
     */
    private double earnestPrice;
    private String quantity;
    private String projectThumbnail;
    private String projectId;
    /**
     * Check commentTime for null, then with isEmpty(), to tell whether the order has been
     * reviewed.
     */
    private String commentTime;
    /**
     * MyOrderDetails keeps realPrice as a double, so moving the value between the two classes
     * needs Double.parseDouble. That call throws NumberFormatException on "" and
     * NullPointerException on null.
     */
    private String realPrice;

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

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

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectThumbnail() {
        return projectThumbnail;
    }

    public void setProjectThumbnail(String projectThumbnail) {
        this.projectThumbnail = projectThumbnail;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
