/*
 * Contract for placing a booking: the presenter takes a URL and method, and the view receives
 * loading toggles, the raw response or an error string.
 */
package com.weldera.app.weldera.Presenter.Service;

public interface BookingService {
    interface View {
        void OnsuccessfullyBookingPlaced(String response);

        void showLoading();
        void hideLoading();
        void onError(String error);
    }

    interface Presentor{
        void onStartBookingTask(String url, int requestType);
    }
}
