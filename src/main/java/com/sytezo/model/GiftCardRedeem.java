package com.sytezo.model;

/**
 * One of the user's redeem requests, matched to the catalogue by tag_id.
 */
public class GiftCardRedeem {
    private String tag_id;
    private String status;
    private String reason;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
