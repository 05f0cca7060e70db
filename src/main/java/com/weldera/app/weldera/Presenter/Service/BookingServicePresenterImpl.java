/*
 * Sends the booking request through NetworkTaskImpl with no parameters and relays the results to
 * the view. Started shows loading, and the raw response goes straight to the view. An error is
 * passed on as text before loading is hidden.
 */
package com.weldera.app.weldera.Presenter.Service;

import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskImpl;
import com.weldera.app.weldera.Presenter.NetworkTask.NetworkTaskListener;

public class BookingServicePresenterImpl implements NetworkTaskListener.OnNetworkTaskListener, BookingService.Presentor {

    BookingService.View bookingListener;
    NetworkTaskImpl networkTask;

    public BookingServicePresenterImpl(BookingService.View bookingListener){
        this.bookingListener=bookingListener;
        networkTask=new NetworkTaskImpl(this);
    }

    @Override
    public void onNetworkTaskStarted() {
        bookingListener.showLoading();
    }

    @Override
    public void onNetworkTaskFinished(String result) {
        // The response is passed on unchecked; hideLoading is called only on the error path, so
        // hiding the indicator after success is left to the view.
        bookingListener.OnsuccessfullyBookingPlaced(result);
    }

    @Override
    public void onSomeErrorOccured(Object ob) {
        // Volley errors may carry no message
        bookingListener.onError(String.valueOf(ob));
        bookingListener.hideLoading();
    }

    @Override
    public void onStartBookingTask(String url, int requestType) {
        networkTask.OngetRequest(url,requestType);
    }
}
