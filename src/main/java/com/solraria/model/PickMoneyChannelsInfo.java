/*
 * Holds one string, the receipt number, behind a getter and setter; it stays null until set.
 */
package com.solraria.model;

/**
 * One withdrawal channel of the wallet.
 */
public class PickMoneyChannelsInfo {

    private String receiptNumber;

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }
}
