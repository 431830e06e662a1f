/*
 * Callback that Button.tick invokes once when a press inside the button is released.
 */
package com.alberix.crypto_sim;

public interface ClickListener {
    public void activate();
}
