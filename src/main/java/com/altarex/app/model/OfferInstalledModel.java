/*
 * Holds one offer row as six read-only strings, which the constructor sets once and the getters
 * return. DatabaseHandler builds these objects from the offer_installed table.
 */
package com.altarex.app.model;

public class OfferInstalledModel {
    /**
     * Values keep the table's TEXT form, so the price and the installed and active flags stay
     * strings such as "50" or "yes".
     */
    private String offer_ownid, title, link, price, installed, active;

    public OfferInstalledModel(String offer_ownid, String title, String link, String price, String installed, String active) {
        this.offer_ownid = offer_ownid;
        this.title = title;
        this.link = link;
        this.price = price;
        this.installed = installed;
        this.active = active;
    }

    public String getOffer_ownid() {
        return offer_ownid;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public String getInstalled() {
        return installed;
    }

    public String getActive() {
        return active;
    }
}
