/*
 * Runs the app's main screen: a navigation drawer, a fragment container that drawer rows swap
 * pages into, and toolbar shortcuts. onCreate shows a HomeFragment carrying any incoming "cat_id",
 * fires a POST for the user's order history that may raise a feedback sheet, and, for a logged-in
 * user with a stored FCM token, posts that token and fetches a referral code. The drawer rows come
 * from parallel label and icon arrays picked by login state and a stored "status" value. Taps are
 * dispatched on the row's label text, so the labels in setNavRecyclerItems and the cases in
 * navItemClick must match exactly. A Google API client lives from onStart to onStop so that logout
 * can sign out through it.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.weldera.app.weldera.Adapters.NavigationAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.NavItems;
import com.weldera.app.weldera.Models.Orders;
import com.weldera.app.weldera.Presenter.Communicator;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.fragment.AboutusFragment;
import com.weldera.app.weldera.UI.fragment.ContactsFragment;
import com.weldera.app.weldera.UI.fragment.FragmentReferral;
import com.weldera.app.weldera.UI.fragment.HomeFragment;
import com.weldera.app.weldera.UI.fragment.OfferFragment;
import com.weldera.app.weldera.UI.fragment.RecognitionFragment;
import com.weldera.app.weldera.UI.fragment.VideoFragment;
import com.weldera.app.weldera.Utils.FeedBackBottomDialog;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.LoginDialog;
import com.weldera.app.weldera.Utils.RecyclerTouchListener;
import com.weldera.app.weldera.database.Database;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the in-app update handler in onCreate, and passed as the third argument to
 * NavigationAdapter.
 */
public class HomeActivity extends BaseActivity implements Communicator.setLocation, InAppUpdateManager.InAppUpdateHandler {

    @BindView(R.id.locationLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.navRecyclerview)
    RecyclerView navRecyclerview;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.textLocation)
    TextView curLocation;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.fb_link)
    ImageView fbLink;
    NavigationAdapter adapter;
    /**
     * Same list instance that initViews hands to the adapter; setNavRecyclerItems appends to it
     * without clearing, and navItemClick reads each row's label from it by position.
     */
    ArrayList<NavItems> navitemList;
    @BindView(R.id.content)
    FrameLayout content;
    LinearLayoutManager linearLayoutManager;
    /**
     * bundle and intent are created once in onCreate and reused by onSupportClick, which
     * overwrites the "title" and "url" keys on every click.
     */
    Bundle bundle;
    Intent intent;
    Database database;
    Context context;
    GoogleApiClient mGoogleApiClient;
    ArrayList<Orders> ordersArrayList;
    /**
     * Holds only an optional "cat_id" copied from the launching intent; it stays empty when no
     * such extra was sent, and becomes the first HomeFragment's arguments.
     */
    Bundle notificationBundle = new Bundle();
    /**
     * Assigned in buildNotification before setupChannels reads it, so setupChannels's null check
     * only matters if it is called on its own.
     */
    public NotificationManager notificationManager;

    private static final String TAG = "Sample";
    /**
     * Request code given to the update manager and matched again in onActivityResult.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must exist before getLastOrder, because that request's response listener appends parsed
        // orders to this list.
        ordersArrayList=new ArrayList<>();
        // The request is only queued here, and its listener runs later on the main thread. It
        // touches the list and the fragment manager, not the bound views, so it may be started
        // before ButterKnife.bind.
        getLastOrder();
        // Fills every @BindView field, which is null until now; setSupportActionBar and all later
        // view access depend on this line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        bundle = new Bundle();
        intent = new Intent(HomeActivity.this, WebViewActivity.class);
        database= MyApp.getDatabase();
        context=this;


        // The toggle links the drawer to the toolbar's navigation button, and syncState sets that
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // A "cat_id" extra, such as the one buildNotification puts on its intent, is forwarded to
        // the home page through its arguments.
        if (getIntent().getStringExtra("cat_id")!=null){
            notificationBundle.putString("cat_id", getIntent().getStringExtra("cat_id"));
        }
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(notificationBundle);

        // Added without a back-stack entry, so this page is the base layer; when nothing is
        // stacked above it, back finishes the activity.
        attachFragment(fragment);


        // Shows the stored location name when one exists; otherwise the select-location hint
        // string is shown.
        if (LocalStorage.getInstance(this).getString("androhub.app.location_name") != null)
            curLocation.setText(LocalStorage.getInstance().getString("androhub.app.location_name"));
        else
            curLocation.setText(getString(R.string.hint_str_select_location));
        // Creates navitemList and the adapter, so it has to run before setNavRecyclerItems adds
        // rows to them.
        initViews();

        setNavRecyclerItems();
        navItemClick();
       // Both requests need a logged-in user and a stored FCM token; with either missing, neither
       // the token post nor the referral lookup is sent.
       if (LocalStorage.getInstance().getBoolean("andrphub.user.login")){
           if (LocalStorage.getInstance().getString("androhub.app.fcm_token")!=null){
               sendRegistrationTokenToServer();
               checkReferral();
           }
       }


        // Flexible mode with resumeUpdates lets a download carry on in the background. The request
        // code ties the update flow's result back to onActivityResult.
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.Builder(this, REQ_CODE_VERSION_UPDATE)
                .resumeUpdates(true)
                .mode(Constants.UpdateMode.FLEXIBLE)
                .useCustomNotification(false)
                .snackBarMessage("An update has just been downloaded.")
                .snackBarAction("RESTART")

                .handler(this);

        inAppUpdateManager.checkForAppUpdate();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the update request code is checked here. A non-OK result is only logged, and every
        // request code still reaches super.
        switch (requestCode) {
            case REQ_CODE_VERSION_UPDATE:
                if (resultCode != RESULT_OK) {
                    Log.d(TAG, "Update flow failed! Result code: " + resultCode);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.share)
    void onshareClick() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares plain text holding a store listing link built from this app's package name, so
        // the link follows whatever package the build uses.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download HomeService. https://play.google.com/store/apps/details?id="+getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    void initViews() {
        navitemList = new ArrayList<>();
        // The adapter keeps a reference to the same list, so rows appended later appear once
        // notifyDataSetChanged is called.
        adapter = new NavigationAdapter(this, navitemList, this);
        linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
        navRecyclerview.setHasFixedSize(true);
        navRecyclerview.setLayoutManager(linearLayoutManager);
        navRecyclerview.setAdapter(adapter);
        navRecyclerview.setNestedScrollingEnabled(false);

    }

    /**
     * Picks one of four label/icon pairs from the login flag and whether stored "status" equals
     * "0". A null "status" counts as not "0", and "Grocery" appears only when it is "0". Logged-in
     * lists add "My Orders", "My Profile", "Referral Code" and "Log out", and label row 0
     * "header". Logged-out lists leave row 0 as an empty string. For example, a logged-out user
     * with status "0" gets 9 rows: the empty header, then Home, Grocery, Our Videos, Recognition,
     * Offers, About us, Contact us and Privacy Policy.
     */
    public void setNavRecyclerItems() {
        String[] items = null;
        int[] image = null;
        if (LocalStorage.getInstance(this).getBoolean("andrphub.user.login")){
            if (LocalStorage.getInstance().getString("status")!=null && LocalStorage.getInstance().getString("status").equals("0")){
                image = new int[]{1, R.drawable.home, R.drawable.icon_about, R.drawable.icon_user, R.drawable.ic_store_black_24dp, R.drawable.icon_about, R.drawable.ic_videocam_black_24dp, R.drawable.baseline_local_offer_black_18, R.drawable.icon_about, R.drawable.icon_about, R.drawable.icon_phone, R.drawable.icon_about, R.drawable.logout};
                items = new String[]{"header", "Home", "My Orders", "My Profile","Grocery","Recognition", "Our Videos", "Offers", "Referral Code", "About us", "Contact us", "Privacy Policy", "Log out"};
            }else {
                image = new int[]{1, R.drawable.home, R.drawable.icon_about, R.drawable.icon_user, R.drawable.icon_about, R.drawable.ic_videocam_black_24dp, R.drawable.baseline_local_offer_black_18, R.drawable.icon_about, R.drawable.icon_about, R.drawable.icon_phone, R.drawable.icon_about, R.drawable.logout};
                items = new String[]{"header", "Home", "My Orders", "My Profile","Recognition", "Our Videos", "Offers", "Referral Code", "About us", "Contact us", "Privacy Policy", "Log out"};
            }
        }else {
            if (LocalStorage.getInstance().getString("status")!=null && LocalStorage.getInstance().getString("status").equals("0")){
                image = new int[]{1, R.drawable.home, R.drawable.ic_store_black_24dp, R.drawable.ic_videocam_black_24dp, R.drawable.icon_about, R.drawable.baseline_local_offer_black_18, R.drawable.icon_about, R.drawable.icon_phone, R.drawable.icon_about};
                items = new String[]{"", "Home", "Grocery", "Our Videos", "Recognition", "Offers", "About us", "Contact us", "Privacy Policy"};
            }else {
                image = new int[]{1, R.drawable.home, R.drawable.icon_about, R.drawable.ic_videocam_black_24dp, R.drawable.baseline_local_offer_black_18, R.drawable.icon_about, R.drawable.icon_phone, R.drawable.icon_about};
                items = new String[]{"", "Home", "Recognition", "Our Videos", "Offers", "About us", "Contact us", "Privacy Policy"};
            }
        }




        // Pairs items[i] with image[i] for each index up to image.length, so both arrays in a
        // branch must keep the same length and order. All four branches currently match: 13, 12, 9
        // and 8 entries. An items array shorter than its image array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < image.length; i++) {
            NavItems navItems = new NavItems();
            navItems.setName(items[i]);
            navItems.setImage(image[i]);
            navitemList.add(navItems);
        }
        adapter.notifyDataSetChanged();


    }

    void navItemClick() {
        // RecyclerTouchListener maps a tap to a row position, and the row's label then picks the
        // action. A label that matches no case, such as the empty logged-out header, only closes
        // the drawer.
        navRecyclerview.addOnItemTouchListener(new RecyclerTouchListener(this,
                navRecyclerview, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Labels come from the fixed arrays and are never null, which matters because a
                // switch on a null String throws NullPointerException.
                switch (navitemList.get(position).getName()) {

                    case "header":
                        if (!LocalStorage.getInstance(HomeActivity.this).getBoolean("andrphub.user.login")) {
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                            // The login screen replaces this one, and this activity is removed
                            // from the task.
                            finish();
                        } else
                            startActivity(new Intent(HomeActivity.this, YourProfileActivity.class));
                        break;
                    case "Home":
                        // The drawer pages are popped first, so back from the new HomeFragment
                        // leaves instead of bringing an earlier page back over it.
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // attachFragment adds no back-stack entry, so the fresh HomeFragment
                        // becomes the new base page.
                        attachFragment(new HomeFragment());
                        setToolbarTitle(getString(R.string.app_name));
                        break;
                    case "Log out":
                        LoginDialog loginDialog = new LoginDialog();
                        // logoutFromgoogle runs right after showLogoutDialog returns, whatever is
                        // then chosen in the dialog. It relies on the client that onStart built.
                        loginDialog.showLogoutDialog(HomeActivity.this);
                        logoutFromgoogle();
                        break;
                    case "Contact us":
                        setToolbarTitle(getString(R.string.contact_us));
                        // Each in-app page replaces the container's content and pushes a
                        // back-stack entry, so back returns to the previous page and onBackPressed
                        // resets the title.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, new ContactsFragment())
                                .addToBackStack(null)
                                .commit();
                        break;
                    case "About us":
                        setToolbarTitle(getString(R.string.about_us));
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, new AboutusFragment())
                                .addToBackStack(null)
                                .commit();
                        break;

                    case "My Profile":
                        startActivity(new Intent(HomeActivity.this, YourProfileActivity.class));
                        break;
                    case "My Orders":
                        startActivity(new Intent(HomeActivity.this, YourOrdersActivity.class));
                        break;
                    case "Grocery":
                        startActivity(new Intent(HomeActivity.this, GroceryActivity.class));
                        break;


                    case "Our Videos":
                        // Same replace-and-stack pattern as the contact page, but the title is a
                        // literal string, not a resource.
                        setToolbarTitle("Our Videos");
                        FragmentManager manager = getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.replace(R.id.container, new VideoFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();
                        break;

                    case "Recognition":
                        setToolbarTitle("Recognition");
                        FragmentManager man = getSupportFragmentManager();
                        FragmentTransaction trans = man.beginTransaction();
                        trans.replace(R.id.container, new RecognitionFragment());
                        trans.addToBackStack(null);
                        trans.commit();
                        break;

                    case "Offers":
                        setToolbarTitle("Offers");
                        FragmentManager mana = getSupportFragmentManager();
                        FragmentTransaction tran = mana.beginTransaction();
                        tran.replace(R.id.container, new OfferFragment());
                        tran.addToBackStack(null);
                        tran.commit();
                        break;

                    case "Referral Code":
                        setToolbarTitle("Referral Code");
                        FragmentManager manage = getSupportFragmentManager();
                        FragmentTransaction transact = manage.beginTransaction();
                        transact.replace(R.id.container, new FragmentReferral());
                        transact.addToBackStack(null);
                        transact.commit();
                        break;

                    case "Privacy Policy":
                        // Hands the policy address to any app that handles ACTION_VIEW, outside
                        // this activity.
                        Uri uri = Uri.parse("http://www.homeservice.example/backups/privacy.php");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                        break;
                }
                // Runs after every tap, including taps that started another activity or matched no
                // case.
                mDrawerLayout.closeDrawer(GravityCompat.START);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @OnClick(R.id.locationLayout)
    void onSelectLocation() {
        // This screen is finished after the chooser starts, and the stored location name is read
        // only in onCreate. The toolbar text therefore updates only when a new HomeActivity is
        // created.
        startActivity(new Intent(this, LocationChooserActivity.class));
        finish();
    }

    /**
     * Replaces the container's content without a back-stack entry. Plain commit throws
     * IllegalStateException if the activity state is already saved, so this runs only from
     * onCreate and a drawer tap.
     */
    void attachFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close an open drawer, else pop one stacked page, else finish.
        // For example, after opening Offers from Home the count is 1. The first back pops to Home,
        // and the next back finds 0 entries and finishes.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
            // The title is reset to the app name after any pop, whatever page is then shown.
            setToolbarTitle(getString(R.string.app_name));
        } else {
            getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
        }
    }

    @Override
    public void onSelectLocation(String str) {
    }

    @OnClick(R.id.layout_footer)
    public void onlayout_footerClick() {

    }

    public void setToolbarTitle(String msg) {
        // Writes to a bound view, so it may only be called after ButterKnife.bind in onCreate.
        toolbarTitle.setText(msg);
    }

    /**
     * Sends the stored FCM token and user id as POST form fields named "tocken" and "user_id".
     * Success and error replies are both ignored, so nothing records that the token was sent, and
     * it is posted again on each onCreate for a logged-in user.
     */
    public void sendRegistrationTokenToServer() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.insertTocken, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("tocken", LocalStorage.getInstance().getString("androhub.app.fcm_token"));
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));
                return params;
            }
        };
        // Volley runs the request on its own threads and delivers the listeners on the main
        // thread.
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * A new GoogleApiClient is built on every start and disconnected on stop. logoutFromgoogle
     * signs out through this client, so sign-out depends on onStart having run.
     */
    @Override
    protected void onStart() {
        // Asks for email on top of the default sign-in options. The same options are attached to
        // the client as its sign-in API.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // connect is asynchronous, so the client may still be connecting when a logout tap
        // arrives.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Drops the connection each time the activity stops; the next onStart builds a fresh
        // client.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    public void logoutFromgoogle() {
        // Signs out through the client from onStart. The callback ignores the returned Status, so
        // a failed sign-out goes unnoticed here.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
            }
        });
    }

    @OnClick(R.id.fb_link)
    public void onFbLinkClick() {
        // Any exception from startActivity, such as a missing app for the link, is caught and
        // dropped, so the tap then does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/HomeService/")));
        } catch (Exception e) {
        }
    }

    public void checkReferral(){

        // Expects a JSON array. For each element, its "reffral_code" is stored under
        // "androhub.app.referral" and the verified flag is set to true. With several elements the
        // last code wins, and an empty array leaves both stored values unchanged.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://homeservice.example/admin/App/getUserReffral", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jsonArray=new JSONArray(response);

                    if(jsonArray.length()>0)
                    {

                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);

                            LocalStorage.getInstance().put("androhub.app.referral",jsonObject.getString("reffral_code"));
                            LocalStorage.getInstance(HomeActivity.this).put("androhub.app.verified",true);
                        }
                    }

                } catch (
                        JSONException e) {
                    // A missing key or a non-array reply lands here. Values already stored from
                    // earlier elements stay as they are.
                    e.printStackTrace();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",LocalStorage.getInstance(HomeActivity.this).getString("androhub.app.user_id"));

                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);

    }

    @OnClick(R.id.support)
    void onSupportClick() {

        // Opens WebViewActivity with the support title and address as extras, reusing the same
        // intent each time.
        bundle.putString("title", getString(R.string.support));
        bundle.putString("url", Apis.support);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @OnClick(R.id.searchBar)
    void searchBarClick() {

        startActivity(new Intent(HomeActivity.this,SearchActivity.class));

    }

    private void getLastOrder() {
        // Posts the stored user id and parses each returned object into an Orders. Each field is
        // read with getString, so one missing key throws JSONException, which ends the loop and
        // skips the feedback check below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getServicehistory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Log.e("ServiceResponse--->>",jsonArray.toString());
                            JSONObject obj = jsonArray.getJSONObject(i);
                            Orders orders = new Orders();
                            orders.setId(obj.getString("id"));
                            orders.setOrder_date(obj.getString("date_created"));
                            orders.setOrder_id(obj.getString("order_id"));
                            orders.setOrder_status(obj.getString("order_status"));
                            orders.setCar_name(obj.getString("car_name"));
                            orders.setDescribe(obj.getString("describe"));
                            orders.setTech_id(obj.getString("tech_id"));
                            orders.setTask_details(obj.getString("task_details"));
                            orders.setTask_price(obj.getString("task_price"));
                            orders.setTime(obj.getString("time"));
                            orders.setDate(obj.getString("date"));
                            orders.setType("4");

                            // Orders keep the server's order, and the check below looks only at
                            // element 0.
                            ordersArrayList.add(orders);

                        }

                        // Ask for feedback on the latest order once it is completed, unless stored "id" already matches it
                        if (ordersArrayList.size()>0){
                            // Lower-casing makes the match case-insensitive, so "Completed" or
                            // "COMPLETED" both count as completed.
                            if (ordersArrayList.get(0).getOrder_status().toLowerCase().equals("completed")){
                                // Stored "id" defaults to "" when absent, so a completed order is
                                // offered the first time. Nothing in this class writes "id", so
                                // the sheet is offered each time this runs until that key holds
                                // the order's id. For example, with order_id "A1" and no stored
                                // "id", the sheet opens.
                                if (!LocalStorage.getInstance().getString("id","").equals(ordersArrayList.get(0).getOrder_id())){
                                    Bundle bundle = new Bundle();
                                    // The sheet gets both the order's public id and its row id.
                                    bundle.putString("id", ordersArrayList.get(0).getOrder_id());
                                    bundle.putString("row_id", ordersArrayList.get(0).getId());
                                    FeedBackBottomDialog fragment = FeedBackBottomDialog.getInstance(bundle);
                                    // The answer may arrive after the user has left the screen:
                                    // allowing state loss, the sheet then shows on return (a screen
                                    // made anew asks the server again in onCreate).
                                    getSupportFragmentManager().beginTransaction()
                                            .add(fragment, FeedBackBottomDialog.class.getSimpleName())
                                            .commitAllowingStateLoss();


                                }

                            }
                        }



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", LocalStorage.getInstance().getString("androhub.app.user_id"));

                return params;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

    private void buildNotification(String msg, String orderId, String catId) {
        // Tapping the notification opens the home screen with a "cat_id" extra, which onCreate
        // forwards to HomeFragment, when catId is set; otherwise it opens the orders screen.
        Intent intent;
        if (catId!=null){
            intent = new Intent(this, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cat_id",catId);
            intent.putExtras(bundle);
        }else {
            intent = new Intent(this, YourOrdersActivity.class);
        }
        // NEW_TASK allows the start from a notification, and CLEAR_TOP drops activities stacked
        // above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; request code 0 is used for
        // every notification.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Random r = new Random();
        // A random id from 0 to 59999 gives each notification its own slot; two calls that draw
        // the same id make the later one replace the earlier.
        int n = r.nextInt(60000);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward, so the channel is set up only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        // The channel id must equal the one created in setupChannels, or on Android O and later
        // the notification has no channel to post to.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setSmallIcon(R.drawable.app_icon);
        notificationBuilder.setContentTitle("Order id: " + orderId);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.notify(n, notificationBuilder.build());
    }

    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationChannel adminChannel;
        // Creating a channel whose id already exists does not create a second one, so this can run
        // before every notification.
        adminChannel = new NotificationChannel("admin_channel", adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }


    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {

    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }
}
