/*
 * Single-method callback interface taking a flag to show or hide ads.
 */
package com.alberix.crypto_sim;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
}
