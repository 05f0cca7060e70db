/*
 * Signs a user in through one of three identity providers, or lets them skip sign-in, and then
 * routes them to the next screen. Facebook, Google and Truecaller each end in SignupUser, which
 * posts the provider, user id, email, name and mobile to the signup endpoint. SignupUser stores
 * the returned profile in LocalStorage, sets the login flag and calls onSuucess. The optional
 * PARAM_NAME extra read in onCreate decides where both skipping and a successful sign-in go. All
 * three providers report back through onActivityResult, so it must keep forwarding results to each
 * of their handlers.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueClient;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ITrueCallback so Truecaller can deliver the shared profile or its failure straight to
 * this activity.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, ITrueCallback {

    private String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.fbLogin)
    Button fbButton;
    @BindView(R.id.gplusLogin)
    Button gplusButton;
    @BindView(R.id.skipButton)
    TextView skipButton;
    @BindView(R.id.tcButton)
    Button tcButton;

    private CallbackManager callbackManager;
    private static final int RC_SIGN_IN = 9001;
Intent intent;
    GoogleApiClient mGoogleApiClient;

    ProgressDialog progressDialog;

    /**
     * Holds the PARAM_NAME extra, or stays empty when none was passed; the skip and success routes
     * both branch on it.
     */
    String activity_name="";


    private TrueClient mTrueClient;
    private static final int REQUEST_ACCOUNTS_PERMISSION = 101;
    private String mTruecallerRequestNonce;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Binding must run right after setContentView, or the @BindView fields and @OnClick
        // handlers stay unset.
        ButterKnife.bind(this);

          intent=getIntent();
        if(intent.getStringExtra(Params.PARAM_NAME)!=null){
            activity_name=intent.getStringExtra(Params.PARAM_NAME);
        }

        // One dialog is reused for every signup request; it is shown in SignupUser and dismissed
        // on each response path and lifecycle exit.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");

        Log.e("FCM_TOKEN", ""+ FirebaseInstanceId.getInstance().getToken());


        // Create the trueClient object and keep the reference for later use
        mTrueClient = new TrueClient(this,this);
        mTrueClient.setReqNonce("12345678Min");


        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS);
        callbackManager = CallbackManager.Factory.create();
        // The callback only fires when Facebook's result is passed to callbackManager, which
        // onActivityResult does for every result.
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        if (object != null) {
                                            if (object.length() > 0) {
                                                try {

                                                    // If the Graph response has no email, or it is null,
                                                    // the literal text "email" is sent to the server as
                                                    // the user's email.
                                                    String email = "email";
                                                    if (!object.isNull("email"))
                                                        email = object.getString("email");

                                                    // Facebook's "id" becomes oauth_uid; optString
                                                    // yields "" when id or name is absent rather than
                                                    // throwing.
                                                    SignupUser("facebook",object.optString("id"),email,object.optString("name"),"");

                                                } catch (Exception exe) {
                                                    exe.printStackTrace();
                                                }
                                            } else
                                                Toast.makeText(getApplicationContext(), "Empty Response, try later !", Toast.LENGTH_SHORT).show();

                                        } else
                                            Toast.makeText(getApplicationContext(), "No response", Toast.LENGTH_LONG).show();
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // The requested fields include id, name and email, which are the values
                        // read in onCompleted above.
                        parameters.putString("fields", "id,name,gender,picture.type(large),email");
                        request.setParameters(parameters);
                        request.executeAsync();


                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }


                });


        // Built last in onCreate so mGoogleApiClient exists before the Google button can call
        // signIn.
        buildGoogleClient();
    }

    @OnClick(R.id.gplusLogin)
    void ongplusLoginClick() {
        signIn();

    }

    @OnClick(R.id.fbLogin)
    void onfbLoginClick() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));


    }
    @OnClick(R.id.skipButton)
    void onskipButtonClick() {
        try{

            // activity_name is never null, since it starts as "" and is only replaced by a
            // non-null extra. With the default "", Class.forName throws ClassNotFoundException, so
            // the catch branch below runs.
            if(activity_name !=null){
                // This value closes the screen and returns to the caller instead of opening a new
                // activity.
                if(activity_name.equals("BookNowFragment")){
                    finish();
                }
                else {
                    // Class.forName needs a fully qualified class name. A simple name such as
                    // "HomeActivity" throws here and falls through to the catch branch.
                    Class<?> targetclass = Class.forName(activity_name);
                    startActivity(new Intent(this, targetclass));
                    finish();
                }

            }
        }
        catch (ClassNotFoundException e){

            // A stored, non-empty location sends the user to HomeActivity; otherwise they must
            // pick one in LocationChooserActivity first. Both get "from" set to this class name.
            if(LocalStorage.getInstance(this).getString("androhub.app.location")!=null && !LocalStorage.getInstance().getString("androhub.app.location").equals("")){
                Intent intent=new Intent(this,HomeActivity.class);
                intent.putExtra("from",LoginActivity.class.getSimpleName());
                startActivity(intent);
                finish();
            }
            else {
                Intent intent=new Intent(this,LocationChooserActivity.class);
                intent.putExtra("from",LoginActivity.class.getSimpleName());
                startActivity(intent);
                finish();
            }

        }


    }

    @OnClick(R.id.tcButton)
    public void onTcButtonClick() {
        mTrueClient.getTruecallerUserProfile(this);
    }

    void buildGoogleClient() {
        // Asks Google for the email and profile scopes, so the account read in handleSignInResult
        // carries email and display name.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();


        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.e("GoogleLogin", "handleSignInResult:" + result.isSuccess());
        // A failed or cancelled Google sign-in only logs and leaves the user on this screen.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            // The Google account id becomes oauth_uid; Google supplies no mobile, so "" is sent.
            if(acct!=null)
                SignupUser("gmail",acct.getId(),acct.getEmail(),acct.getDisplayName(),"");

        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every result goes to Facebook first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        // Truecaller returns true when it consumed the result, and then super is skipped. Any
        // other result still reaches super, including Google's.
        if (mTrueClient != null && mTrueClient.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Runs after a successful signup. It matches the skip flow, except that an unknown or empty
     * target opens YourProfileActivity in both branches, whatever the stored location.
     */
    void onSuucess(){

        try{

            if(activity_name !=null){
                if(activity_name.equals("BookNowFragment")){
                    finish();
                }
                else {
                    Class<?> targetclass = Class.forName(activity_name);
                    startActivity(new Intent(this, targetclass));
                    finish();
                }

            }
        }
        catch (ClassNotFoundException e){

            if(LocalStorage.getInstance(this).getString("androhub.app.location")!=null && !LocalStorage.getInstance().getString("androhub.app.location").equals("")){
                Intent intent=new Intent(this,YourProfileActivity.class);
                intent.putExtra("from",LoginActivity.class.getSimpleName());
                startActivity(intent);
                finish();
            }
            else {
                Intent intent=new Intent(this,YourProfileActivity.class);
                intent.putExtra("from",LoginActivity.class.getSimpleName());
                startActivity(intent);
                finish();
            }

        }


    }

    /**
     * Takes the sign-in values, posts them as form fields and treats msg "1" as success. Any other
     * msg, or a JSON parse failure, shows a generic error toast. A network error only dismisses
     * the dialog and logs.
     */
    public void SignupUser(final String oauth_provider, final String oauth_uid, final String email, final String name, final String mobile) {
        progressDialog.show();
        // making fresh volley request and getting json

        StringRequest signupRequest = new StringRequest(Request.Method.POST,
                Apis.userSignup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(TAG, "LoginResponse-->>" + response);
                try {
                    JSONObject object = new JSONObject(response);

                    if (object.getString("msg").equals("1")) {
                        progressDialog.dismiss();

                        // user_id is saved first; an "id" in the first data entry, checked below,
                        // overwrites it under the same key.
                        if(object.has("user_id")) {
                            LocalStorage.getInstance().put("androhub.app.user_id", object.getString("user_id"));
                        }


                        // getJSONArray throws when "data" is missing. That lands in the catch
                        // below, so the user sees an error after user_id was already stored.
                        JSONArray data = object.getJSONArray("data");

                        if(data!=null && data.length()>0){

                            JSONObject datObj = data.getJSONObject(0);
                            // name is stored whenever the entry has one; address, phone, id and
                            // email are stored only when non-empty. A missing key makes getString
                            // throw and aborts the rest.
                            LocalStorage.getInstance().put("androhub.user.name", datObj.getString("name"));

                            if (datObj.getString("address") != null && !datObj.getString("address").isEmpty()) {
                                LocalStorage.getInstance().put("androhub.app.address", datObj.getString("address"));
                            }

                            if (datObj.getString("phone") != null && !datObj.getString("phone").isEmpty()) {
                                LocalStorage.getInstance().put("androhub.user.phone", datObj.getString("phone"));
                            }

                            if (datObj.getString("id") != null && !datObj.getString("id").isEmpty()) {
                                LocalStorage.getInstance().put("androhub.app.user_id", datObj.getString("id"));
                            }

                            if (datObj.getString("email") != null && !datObj.getString("email").isEmpty()) {
                                LocalStorage.getInstance().put("androhub.user.email", datObj.getString("email"));
                            }

                        }
                        else {
                            // With an empty data array, the values from the sign-in provider are
                            // stored instead.
                            LocalStorage.getInstance().put("androhub.user.name", name);

                            LocalStorage.getInstance().put("androhub.user.email", email);
                            LocalStorage.getInstance().put("androhub.user.phone", mobile);
                        }


                        // The login flag is written only after the profile values, so a parse
                        // error above leaves it unset.
                        LocalStorage.getInstance(LoginActivity.this).put("andrphub.user.login", true);


                               onSuucess();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Some Error occured", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Some Error occured", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("Error", error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<>();
                // The "" + prefix turns a null argument into the text "null" rather than failing.
                param.put("oauth_provider", "" + oauth_provider);
                param.put("oauth_uid", "" + oauth_uid);
                param.put("email", "" + email);
                param.put("name", "" + name);
                // Strips the "+91" prefix, so "+919876543210" is sent as "9876543210"; numbers
                // without it pass unchanged.
                param.put("mobile", "" + mobile.replace("+91", ""));


                return param;
            }
        };
        // Adding request to volley request queue
        MyApp.getInstance().addToRequestQueue(signupRequest);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh nonce is generated on every resume and kept in mTruecallerRequestNonce.
        mTruecallerRequestNonce = mTrueClient.generateRequestNonce();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed on pause, stop and destroy, so it is never left showing once the
        // activity leaves the foreground.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    public void onSuccesProfileShared(TrueProfile trueProfile) {

        Log.e("truecaller-->>data",trueProfile.facebookId+trueProfile.email+trueProfile.firstName+" "+trueProfile.lastName+trueProfile.phoneNumber);

        // Truecaller gives no user id, so oauth_uid is "". The name is "first last" and the phone
        // number goes on as mobile.
        SignupUser("truecaller","",trueProfile.email,trueProfile.firstName+" "+trueProfile.lastName,trueProfile.phoneNumber);

    }

    @Override
    public void onFailureProfileShared(TrueError trueError) {

    }
}
