/*
 * Screen for editing the saved address, phone number and zip code, with a one-time code check when
 * the number changes. Fields are prefilled from LocalStorage. Verify sends a generated code to the
 * typed number through a messaging endpoint, then reveals the code entry and a 60-second
 * countdown, after which Resend appears. Continue submits the update only when the number is
 * unchanged or the code matches the one sent to that exact number; a success reply stores the
 * values locally and closes the screen. The code, the number it went to and the timer are state
 * shared by these handlers.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddupdateAddressFragment extends BaseActivity {

    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.zip)
    EditText zip;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.otp_edit)
    EditText otp_edit;
    @BindView(R.id.timerText)
    TextView timerText;
    @BindView(R.id.resendButton)
    Button resendButton;
    @BindView(R.id.resendlinearLayout)
    LinearLayout resendlinearLayout;
    @BindView(R.id.verify_button)
    Button verify_button;
    LinearLayout otplinearLayout;
    ProgressDialog progressDialog;
    CountDownTimer countDownTimer;
    SmsVerifyCatcher smsVerifyCatcher;
    private String TAG=AddupdateAddressFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_update_address);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the code-entry row is not among the bound views and is found by id below.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Address");
        otplinearLayout=findViewById(R.id.otpLayout);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Updating..");
        // Because the dialog cannot be cancelled, it stays up while a request is pending; it is
        // closed from the response handlers and in onPause and onStop.
        progressDialog.setCancelable(false);

        if (LocalStorage.getInstance().getString("androhub.app.address") != null) {
            address.setText(LocalStorage.getInstance(this).getString("androhub.app.address"));
            address.setSelection(address.getText().toString().length());
        }
        if (LocalStorage.getInstance().getString("androhub.user.phone") != null) {
            // The stored number may carry a +91 prefix, which is removed for display; Continue
            // applies the same stripping when it compares numbers.
            mobile.setText(LocalStorage.getInstance().getString("androhub.user.phone").replace("+91", ""));

            mobile.setSelection(mobile.getText().toString().length());
        }
        zip.setText(LocalStorage.getInstance().getString("androhub.app.zip"));

        zip.setSelection(zip.getText().toString().length());
// A code exists from creation, so Verify always has one to send; Resend replaces it.
otp=genOtp();


    }
/**
 * Recomputed on every Continue tap and read only there.
 */
boolean isVerified=false;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.verify_button)
    public void verify_buttonClick() {
        // Stops a countdown still running from an earlier send, so two timers do not both write
        // the timer text and later toggle the resend row.
        if ( countDownTimer!=null){
        countDownTimer.cancel();
        }
        verifyPhone("Your One time password is " + otp);
    }
    int otp;
   // six-digit code between 100000 and 299999
   public int genOtp(){

       SecureRandom r = new SecureRandom();
// nextInt(2) picks the leading digit 1 or 2 and nextInt(100000) picks the other five: 1+1 gives 2,
// so 200000 + 4567 = 204567.
return ((1 + r.nextInt(2)) * 100000 + r.nextInt(100000));
    }
    @OnClick(R.id.continueButton)
    public void onContinuebuttonClick(){

           // If any field is empty, the tap does nothing and shows no message.
           if (!mobile.getText().toString().isEmpty()&&!address.getText().toString().isEmpty()
                   &&!zip.getText().toString().isEmpty()) {
               // a changed number needs the one-time code sent to that number
               isVerified = mobile.getText().toString().equals(("" + LocalStorage.getInstance().getString("androhub.user.phone")).replace("+91", ""))
                       || (mobile.getText().toString().equals(otpPhone) && otp_edit.getText().toString().equals(String.valueOf(otp)));
               // If no phone is stored, the concatenation in the check above yields the text null,
               // so the unchanged-number test cannot match a real number. The other test needs the
               // current number to equal otpPhone and the typed code to equal the latest otp.
               if (isVerified)
                   updateAddressInfo();
               else
                   Toast.makeText(AddupdateAddressFragment.this, "Verify your mobile number with the OTP", Toast.LENGTH_LONG).show();
           }

    }

    @OnClick(R.id.resendButton)
    public void resendButtonClick(){
// A fresh code makes any earlier one stop matching at Continue, since only the latest otp is
// compared.
otp=genOtp();
        verifyPhone("Your One time password is " + otp);
        // The resend row is hidden here and reappears only when the next countdown finishes.
        collapse(resendlinearLayout);
    }

    void updateAddressInfo() {
// The dialog is dismissed at the start of the success handler and in the error handler, so every
// reply closes it.
progressDialog.show();
        StringRequest userInfoRequest = new StringRequest(Request.Method.POST, Apis.updateProfile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    Log.e("UpdateResponse",response);
                try {
                    progressDialog.dismiss();
                    JSONObject responseObject = new JSONObject(response);
                    // Only a JSON object whose msg is exactly success saves. Another msg, a
                    // missing msg or non-JSON text all lead to the error toast, the last two
                    // through JSONException.
                    if (responseObject.getString("msg").equals("success")) {
                        LocalStorage.getInstance().put("androhub.app.address", address.getText().toString().trim());
                        // The number is stored without any +91 prefix, so the stripping in
                        // onCreate and Continue has nothing to remove next time.
                        LocalStorage.getInstance().put("androhub.user.phone", mobile.getText().toString().trim());
                        LocalStorage.getInstance().put("androhub.app.zip", zip.getText().toString().trim());
                        finish();
                    } else {

                        Toast.makeText(AddupdateAddressFragment.this, "Some Error occurred", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddupdateAddressFragment.this, "Some Error occurred", Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
progressDialog.dismiss();
                Toast.makeText(AddupdateAddressFragment.this, "Some Error occurred", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so the field texts are read
                // at send time and sent untrimmed.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                params.put("phone", mobile.getText().toString());
                params.put("address", address.getText().toString());
                params.put("user_zip", zip.getText().toString());

                // Concatenating with an empty string converts the stored value to text, so a null
                // is sent as the word null rather than left out.
                params.put("email", "" + LocalStorage.getInstance().getString("androhub.user.email"));
                params.put("location", "" + LocalStorage.getInstance().getString("androhub.app.location_name", ""));
                params.put("user_city", "" + LocalStorage.getInstance().getString("androhub.app.city", ""));
                params.put("user_state", "");
                params.put("name", "" + LocalStorage.getInstance().getString("androhub.user.name", ""));
                return params;
            }
        };

        MyApp.getInstance().addToRequestQueue(userInfoRequest);


    }

    String otpPhone;
    void verifyPhone(final String msg) {
progressDialog.show();
        // Recorded before the send result is known, so it changes even if the request fails;
        // Continue accepts the code only while the field still holds this number.
        otpPhone = mobile.getText().toString();
        StringRequest sendOtpRequest = new StringRequest(Request.Method.POST, "https://service-host.example/admin/Service_app/sendMsg", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
// Any reply body counts as sent; its content is not checked.
progressDialog.hide();
                verify_button.setVisibility(View.GONE);
                expand(otplinearLayout);
                timerText.setVisibility(View.VISIBLE);
                // 60000 ms gives a 01:00 countdown that ticks once per second.
                startTimer(60000);



            }
        }, new Response.ErrorListener() {
            // A failed send only closes the dialog, and the verify button stays visible for
            // another try.
            @Override
            public void onErrorResponse(VolleyError error) {            progressDialog.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("phone", mobile.getText().toString());
                params.put("name", LocalStorage.getInstance().getString("androhub.user.name"));
                params.put("msg", msg);
                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(sendOtpRequest);
    }
    public void expand(final View v) {
        // Measuring gives the full height the view will grow to; it is taken before the height is
        // forced to 1 pixel.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows in proportion to elapsed time: with targetHeight 200, time 0.25
                // gives 50. At the end the height becomes WRAP_CONTENT, so later content changes
                // still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }
    public void collapse(final View v) {
        // Uses the last measured height, so the view must have been laid out before it can shrink
        // from its real size.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    // Shrinks linearly: from 200 at time 0.75 the height is 200 - 150 = 50. At
                    // time 1 the view is set to GONE instead, and its height keeps the last value
                    // until expand resets it.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        v.startAnimation(a);
    }


    private void startTimer(int delayInMilliseconds) {
        countDownTimer=new CountDownTimer(delayInMilliseconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes and seconds are each taken modulo the next larger unit: 59000 ms gives
                // 00:59 and 60000 ms gives 01:00.
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                timerText.setText(hms);
            }

            public void onFinish() {
                // Cleared so that a later Verify tap and onDestroy do not cancel a timer that has
                // already finished.
                countDownTimer=null;
                // Skips the view changes when the screen is already closing.
                if (!isFinishing()) {
                    resendButton.setEnabled(true);
                    resendButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    resendButton.setTextColor(getResources().getColor(R.color.md_white_1000));

                    timerText.setVisibility(View.GONE);
                    // Reveals the resend row only after the wait has run out.
                    expand(resendlinearLayout);
                }
            }
        }.start();


    }
    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
            // Dismissing here and in onStop keeps the dialog from outliving the visible screen.
            if (progressDialog!=null){
                progressDialog.dismiss();
            }

    }

    @Override
    public void onStop() {

        super.onStop();
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private String parseCode(String message) {
        // Matches runs of exactly six digits bounded by non-word characters. The loop keeps the
        // last match, so code 123456 ref 654321 yields 654321, and text with no match yields an
        // empty string.
        Pattern p = Pattern.compile("\\b\\d{6}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }
}
