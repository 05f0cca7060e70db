package com.weldera.app.weldera.Utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Answers from FeedbackDialog: the cancel request's raw response (holder may be null), and a
 * rating that was stored.
 */
public interface CancelListener {

    void onOrderCancelListener(String response, RecyclerView.ViewHolder holder);

    void onRated();
}
