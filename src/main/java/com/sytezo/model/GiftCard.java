/*
 * A plain data holder for one catalogue card; each setter stores its value as given, with no
 * checks.
 */
package com.sytezo.model;

/**
 * One card of the gift card catalogue, as GiftCardFragment lists it.
 */
public class GiftCard {
    private String card_type;
    private String name;
    /**
     * The points the card costs; GiftCardsTest lists cards of 10, 500, 1000 and 2000.
     */
    private int point;
    private String price;
    private String status;
    private String gift_card_name;
    /**
     * Identifies the card. When a request with this tag is in the user's history, the card stays
     * out of the list, as GiftCardsTest checks with tag "2".
     */
    private String tag_id;
    /**
     * Stored as an int rather than a boolean; no range is enforced here.
     */
    private int isRedeemAvailable;
    private String reson;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGift_card_name(String gift_card_name) {
        this.gift_card_name = gift_card_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public int getIsRedeemAvailable() {
        return isRedeemAvailable;
    }

    public void setIsRedeemAvailable(int isRedeemAvailable) {
        this.isRedeemAvailable = isRedeemAvailable;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }
}
