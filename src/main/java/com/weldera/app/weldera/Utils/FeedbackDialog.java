/*
 * Wraps two server calls in dialogs. cancelOrder asks for confirmation, then posts a cancel
 * request. showRateDialog collects stars and hands them to sendRating, which posts the rating and
 * calls back only when an answer arrives. On a network error both paths only log and show a toast,
 * and no listener is called. cancelOrder relies on the context and listener from the two-argument
 * constructor; showRateDialog takes its context and activity as arguments.
 */
package com.weldera.app.weldera.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.MessageEvents;
import com.weldera.app.weldera.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks before cancelling an order and rates an order. Built with no listener, a stored rating is
 * reported only through the RELOAD_FRAGMENT event.
 */
public class FeedbackDialog {

    /**
     * Null after the no-argument constructor. cancelOrder uses it without a check, so it needs the
     * two-argument constructor; showRateDialog checks it first.
     */
    private CancelListener listener;
    /**
     * Used only by cancelOrder; showRateDialog and sendRating use their own context parameter.
     */
    private Context context;

    public FeedbackDialog() {
    }

    public FeedbackDialog(CancelListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * On "Yes" posts {paramName: id} to url and hands the raw answer and the holder (may be null)
     * to the listener.
     */
    public void cancelOrder(final String url, final String id, final String paramName, final RecyclerView.ViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Cancel Order");
        builder.setMessage("Are you sure, you want to cancel this order?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Nothing is sent unless Yes is pressed. getParams builds the form body when the
                // request is sent: for example, paramName "p" and id "15" give p=15.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("CancelOrder", response);
                                // The raw response goes to the listener unparsed, so the listener
                                // decides whether the cancel succeeded.
                                listener.onOrderCancelListener(response, holder);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Error", "" + error.toString());
                        // The listener is not told about a failed request, so the caller's screen
                        // is left as it was.
                        Toast.makeText(context, "Some Error occured", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put(paramName, id);
                        return params;
                    }
                };
                MyApp.getInstance().addToRequestQueue(stringRequest);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shows five stars; Submit sends the rating of id for the logged-in user. No star chosen keeps
     * the dialog open and sends nothing.
     */
    public void showRateDialog(final Context context, FragmentActivity activity, final String id) {
        // Inflated with no parent; the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_rating_dialog, null);
        final RatingBar ratingBar = view.findViewById(R.id.ratingBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rate your order");
        builder.setView(view);
        // Passing null still creates the button; its real handler is attached after show.
        builder.setPositiveButton("Submit", null);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show() so that a refused rating does not close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 means no star was chosen.
                if (ratingBar.getRating() == 0) {
                    Toast.makeText(context, "Please select rating", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The id given here is sent as product_id.
                sendRating(context, id, ratingBar.getRating(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog closes only on a server answer. On an error it stays open, so
                        // Submit can be pressed again.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onRated();
                        }
                        // Posted after every stored rating, whether or not a listener is set.
                        EventBus.getDefault().post(new MessageEvents(Params.RELOAD_FRAGMENT));
                    }
                });
            }
        });
    }

    /**
     * Posts product_id, user_id and rating to Apis.ratingUrl; onRated gets the answer.
     */
    static void sendRating(final Context context, final String id, final float rating, final Response.Listener<String> onRated) {
        // Package-private and static so FeedBackBottomDialog can reuse it with a row id, without a
        // FeedbackDialog instance.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.ratingUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Rating", response);
                        // Logs first, then calls onRated on the main thread where Volley delivers
                        // answers.
                        onRated.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.toString());
                Toast.makeText(context, "Some Error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("product_id", id);
                // The user id is read from LocalStorage when the request is sent, not when the
                // dialog opened.
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                // String.valueOf of a float gives "4.0" for four stars and "3.5" for three and a
                // half.
                params.put("rating", String.valueOf(rating));
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }
}
