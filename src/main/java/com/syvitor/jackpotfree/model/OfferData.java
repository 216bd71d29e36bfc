/*
 * Holds what Gson maps from offers.json: a top-level offers array of Offer objects whose fields
 * are filled by name, so the JSON keys must match these field names.
 */
package com.syvitor.jackpotfree.model;

import java.util.List;

/**
 * The offers as Gson reads them from offers.json.
 */
public class OfferData {

    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }

    public static class Offer {
        private int id;
        private String title;
        private String totalClaimed;
        private String date;
        /**
         * An int rather than a boolean; MainActivity sets it to 1 for a saved claim, and Gson
         * fills it when the JSON carries it.
         */
        private int claimed;
        private String shareText;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalClaimed() {
            return totalClaimed;
        }

        public String getDate() {
            return date;
        }

        public int getClaimed() {
            return claimed;
        }

        public void setClaimed(int claimed) {
            this.claimed = claimed;
        }

        public String getShareText() {
            return shareText;
        }
    }
}
