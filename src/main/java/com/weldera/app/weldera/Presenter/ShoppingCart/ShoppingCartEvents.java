/*
 * Callback contracts for cart insert, update and delete events, and for a success signal sent back
 * from an activity.
 */
package com.weldera.app.weldera.Presenter.ShoppingCart;

 public interface ShoppingCartEvents {
    interface onCartListener {
        void insertCartItem();
        void updateCartItem();
        void deleteCartItem();

    }

    interface onCallbackFromActivity{
        void onSuccess();
    }
}
