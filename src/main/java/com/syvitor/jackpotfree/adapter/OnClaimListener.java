/*
 * Callback that OfferAdapter calls when a collect click passes its checks.
 */
package com.syvitor.jackpotfree.adapter;

public interface OnClaimListener {
    void onClaim(int id,int position);
}
