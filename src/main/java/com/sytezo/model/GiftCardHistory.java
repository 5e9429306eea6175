/*
 * A plain holder for one history entry. Only payTM, price, point, date, status and reason have
 * getters, and every value is stored as given.
 */
package com.sytezo.model;

/**
 * One row of the user's gift card request history.
 */
public class GiftCardHistory {
    /**
     * The only int field; all the others are strings.
     */
    private int historyId;
    private String uniqueId;
    private String firstName;
    private String lastName;
    private String cardType;
    private String payTM;
    private String payPal;
    private String price;
    /**
     * Kept as text, unlike GiftCard's int point, so no arithmetic is done on it here.
     */
    private String point;
    private String date;
    /**
     * A code kept as text. GiftCardsTest expects the history screen to show "0", "1" and "2" as
     * Requested, Successful and Cancelled.
     */
    private String status;
    private String brandName;
    /**
     * Shown in a dialog when its row is tapped, as GiftCardsTest checks with "Reason 2".
     */
    private String reason;

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPayTM() {
        return payTM;
    }

    public void setPayTM(String payTM) {
        this.payTM = payTM;
    }

    public void setPayPal(String payPal) {
        this.payPal = payPal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
