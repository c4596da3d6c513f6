/*
 * Implemented by the host activity. Fragments call it after changing the cart.
 */
package com.mivalio.bottomNevigation.callback;

public interface CartUpdateCallBack {
    void onAddDeleteItemsClicked();
}
