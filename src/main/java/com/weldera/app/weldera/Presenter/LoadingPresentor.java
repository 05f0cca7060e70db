/*
 * A two-call contract for showing and then hiding a loading indicator.
 */
package com.weldera.app.weldera.Presenter;

public interface LoadingPresentor {

    void showLoading();
    void hideLoading();
}
