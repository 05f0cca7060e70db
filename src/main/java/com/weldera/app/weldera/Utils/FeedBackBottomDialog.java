package com.weldera.app.weldera.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.weldera.app.weldera.R;

/**
 * Asks once for a rating of the latest completed service order (argument "id", its order code) and
 * stores it under the order's row id (argument "row_id"), as the order's detail reads it. Once the
 * rating is stored or the sheet is cancelled, LocalStorage "id" holds that order code, so
 * HomeActivity does not ask again for it.
 */
public class FeedBackBottomDialog extends BottomSheetDialogFragment {

    TextView feedbackQuestion;
    RatingBar feedbackRatingBar;
    Button feedbackSubmit;

    public static FeedBackBottomDialog getInstance(Bundle args) {
        FeedBackBottomDialog fragment = new FeedBackBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_feedback_bottom_dialog, container, false);
        feedbackQuestion = view.findViewById(R.id.feedbackQuestion);
        feedbackRatingBar = view.findViewById(R.id.feedbackRatingBar);
        feedbackSubmit = view.findViewById(R.id.feedbackSubmit);

        final String id = getArguments().getString("id");
        feedbackQuestion.setText("How was your service? Please rate your order #" + id);

        feedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = getContext();
                if (feedbackRatingBar.getRating() == 0) {
                    Toast.makeText(context, "Please select rating", Toast.LENGTH_SHORT).show();
                    return;
                }
                FeedbackDialog.sendRating(context, getArguments().getString("row_id"), feedbackRatingBar.getRating(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LocalStorage.getInstance().put("id", id);
                        dismissAllowingStateLoss();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LocalStorage.getInstance().put("id", getArguments().getString("id"));
    }
}
