/*
 * Confirms a placed order by showing a booking id that is read from LocalStorage under a fixed key
 * and appended to a string resource. The OK button opens YourOrdersActivity as the only activity
 * in a fresh task, and Back opens HomeActivity; both then finish this screen.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;

public class ThankYouActivity extends BaseActivity {

    @BindView(R.id.okButton)
    Button okButton;
    @BindView(R.id.textBookingId)
    TextView textBookingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_thankyou);
        ButterKnife.bind(this);

        textBookingId.setText(getResources().getString(R.string.str_booking_id) + " " + LocalStorage
                .getInstance(ThankYouActivity.this).getString("androhub.app.order_id"));


    }

    @OnClick(R.id.okButton)
    public void okButtonClick() {

        Intent intent = new Intent(ThankYouActivity.this, YourOrdersActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back from the
        // orders screen cannot return to checkout or the cart.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(ThankYouActivity.this, HomeActivity.class);
        // Unlike the OK path, no flags are set, so HomeActivity starts on top of whatever is still
        // in the back stack.
        startActivity(homeIntent);
        finish();
    }
}
