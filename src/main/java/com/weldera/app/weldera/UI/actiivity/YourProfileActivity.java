/*
 * Lets the signed-in user view and edit the address, phone, landmark and city kept in
 * LocalStorage, pick a service location from the cached tbl_locations rows, and send the result to
 * the profile API. onCreate fills the fields and the spinner from storage. The edit button unlocks
 * the fields, and the update button validates the input and saves any chosen location before
 * updateUser posts the form. On a success reply the values are written back to storage; if a
 * location name is saved, tbl_services is refilled by getAllCategories, which then opens
 * HomeActivity. When the screen is opened from LoginActivity, both the skip action and a
 * still-missing location lead to LocationChooserActivity instead.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.Location;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.Utils.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YourProfileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.landmark)
    EditText landmark;

    @BindView(R.id.city)
    EditText city;

    @BindView(R.id.updateButton)
    Button updateButton;

    @BindView(R.id.text_username)
    TextView text_username;

    @BindView(R.id.text_email)
    TextView text_email;

    @BindView(R.id.edit_button)
    ImageView edit_button;

    /**
     * Shared by updateUser and getAllCategories: it is shown at the start of an update and
     * dismissed in both requests' callbacks, and also in onPause, onStop and onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * status is written back to storage only after a successful update; from holds the "from"
     * intent extra and is compared with LoginActivity's simple name.
     */
    String status, from;

    @BindView(R.id.location_divider)
    View location_divider;

    @BindView(R.id.location_spinner)
    AppCompatSpinner location_spinner;

    /**
     * Backs the spinner, so spinner positions index straight into it: position 0 is the "Your
     * Location" placeholder added in onCreate, and the tbl_locations rows follow from
     * getLocations.
     */
    List<Location> locations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_profile);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Updating...");
        progressDialog.setCancelable(false);
        setSupportActionBar(toolbar);
        // screen that opened this activity
        from = getIntent().getStringExtra("from");
        // Coming from login, the toolbar shows a custom layout with a skip button instead of the
        // up arrow, and skipping goes to location selection without saving anything.
        if (from != null && from.equals(LoginActivity.class.getSimpleName())) {
            getSupportActionBar().setTitle(getString(R.string.add_address));
            // Setting the option mask to DISPLAY_SHOW_CUSTOM alone clears the other display flags,
            // so the toolbar shows just the inflated toolbar_layout.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.toolbar_layout);
            View view = getSupportActionBar().getCustomView();
            TextView skip_txt = view.findViewById(R.id.skipButton);
            skip_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(YourProfileActivity.this, LocationChooserActivity.class));
                    finish();
                }
            });
        } else {
            getSupportActionBar().setTitle(getString(R.string.title_your_profile));
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Handles the navigation icon; closing the activity returns to whatever screen is below
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Name and email are shown read-only with placeholder defaults; updateUser sends the
        // stored values, not these labels.
        text_username.setText(LocalStorage.getInstance().getString("androhub.user.name", "Add Name"));
        text_email.setText(LocalStorage.getInstance().getString("androhub.user.email", "Add Email"));
        landmark.setText(LocalStorage.getInstance().getString("androhub.app.landmark", ""));
        landmark.setHint("Add Landmark");
        city.setText(LocalStorage.getInstance().getString("androhub.app.city", ""));
        city.setHint("Add City");
        // Phone and address use the one-argument getString and are checked for null and empty, so
        // a missing value leaves the field blank and shows a hint.
        if (LocalStorage.getInstance().getString("androhub.user.phone") != null && !LocalStorage.getInstance().getString("androhub.user.phone").isEmpty()) {
            phone.setText(LocalStorage.getInstance().getString("androhub.user.phone"));
        } else {
            phone.setHint("Add phone");
        }
        if (LocalStorage.getInstance().getString("androhub.app.address") != null && !LocalStorage.getInstance().getString("androhub.app.address").isEmpty()) {
            address.setText(LocalStorage.getInstance().getString("androhub.app.address"));
        } else {
            address.setHint("Add Address");
        }
        // Placeholder row with id "00"; onUpdateButtonclick recognises it by its "Your Location"
        // label, not by its id.
        Location location = new Location("00", "Your Location", "");
        locations.add(0, location);
        // show the location list only when no location is saved yet
        if (LocalStorage.getInstance().getString("androhub.app.location_name") != null && !LocalStorage.getInstance().getString("androhub.app.location_name").isEmpty()) {
            location_spinner.setVisibility(View.GONE);
        }
        getLocations();
        // the saved location's status, kept unless another location is selected
        status = LocalStorage.getInstance().getString("status");
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An index that is out of range or a null entry is swallowed here and leaves
                // status as it was.
                try {
                    // status keeps the saved value until a selection event fires.
                    status = locations.get(position).status;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Enables all four text fields, but only address and phone get the edit background and a
     * cursor at the end of their text, and only those two are locked again after a successful
     * update.
     */
    @OnClick(R.id.edit_button)
    public void onEditButtonClick() {
        address.setEnabled(true);
        address.setSelection(address.getText().toString().length());  // move the cursor to the end
        address.setBackground(getResources().getDrawable(R.drawable.custom_dit_text));
        address.requestFocus();
        phone.setEnabled(true);
        phone.setSelection(phone.getText().toString().length());
        phone.setBackground(getResources().getDrawable(R.drawable.custom_dit_text));
        landmark.setEnabled(true);
        city.setEnabled(true);
    }

    /**
     * The checks run in order and stop at the first failure: phone, then address, then location. A
     * real spinner choice is saved to storage before updateUser, because getParams reads the
     * location name and getAllCategories reads the location id from there.
     */
    @OnClick(R.id.updateButton)
    public void onUpdateButtonclick() {
        // Counts raw characters, so a 9-digit entry fails, while 10 characters including spaces or
        // a leading + pass.
        if (phone.getText().toString().length() < 10) {
            Toast.makeText(this, "Phone number can't be empty", Toast.LENGTH_LONG).show();
        } else if (address.getText().toString().equals("")) {
            Toast.makeText(this, "Address can't be empty", Toast.LENGTH_LONG).show();
        } else if (locations.get(location_spinner.getSelectedItemPosition()).location.equals("Your Location") && LocalStorage.getInstance(this).getString("androhub.app.location_name", null) == null) {
            Toast.makeText(this, "Choose your location", Toast.LENGTH_LONG).show();
        } else {
            if (!locations.get(location_spinner.getSelectedItemPosition()).location.equals("Your Location")) {
                LocalStorage.getInstance(this).put("androhub.app.location", locations.get(location_spinner.getSelectedItemPosition()).id);
                LocalStorage.getInstance(this).put("androhub.app.location_name", locations.get(location_spinner.getSelectedItemPosition()).location);
            }
            updateUser();
        }

    }

    /**
     * Posts the form to Apis.updateProfile. Volley calls getParams when it sends the request, so
     * the body holds the field contents as typed at that moment, while the success handler stores
     * trimmed copies.
     */
    void updateUser() {
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.updateProfile, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("UpdateResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String responseMsg = jsonObject.getString("msg");
                    // Only "msg" equal to "success" counts; any other msg shows the generic toast,
                    // and a reply that is not JSON or has no msg reaches the catch below.
                    if (responseMsg.equals("success")) {
                        LocalStorage.getInstance().put("androhub.app.address", address.getText().toString().trim());
                        LocalStorage.getInstance().put("androhub.user.phone", phone.getText().toString().trim());
                        LocalStorage.getInstance().put("androhub.app.landmark", landmark.getText().toString().trim());
                        LocalStorage.getInstance().put("androhub.app.city", city.getText().toString().trim());
                        LocalStorage.getInstance().put("status", status);
                        address.setEnabled(false);
                        address.setBackground(null);
                        phone.setEnabled(false);
                        phone.setBackground(null);
                        // With a saved location, the cached services are rebuilt for it.
                        // getAllCategories only inserts, so any existing tbl_services rows are
                        // deleted first.
                        if (LocalStorage.getInstance().getString("androhub.app.location_name") != null &&
                                !LocalStorage.getInstance().getString("androhub.app.location_name").equals(""))
                        {
                            Cursor services = MyApp.getDatabase().get("tbl_services");
                            int count = services.getCount();
                            services.close();
                            if (count > 0) {
                                MyApp.getDatabase().deleteAll("tbl_services");
                                getAllCategories();
                            } else {
                                getAllCategories();
                            }
                        }
                        else {
                            // With no location saved, a user coming from login is sent to choose
                            // one; otherwise the screen stays open with address and phone locked.
                            if (from != null && from.equals(LoginActivity.class.getSimpleName())) {
                                startActivity(new Intent(YourProfileActivity.this, LocationChooserActivity.class));
                                finish();
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Some Error occured", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Some Error occured", Toast.LENGTH_LONG).show();
                }
                // Runs after every path above, including after getAllCategories has been queued;
                // that request dismisses the dialog again in its own callbacks.
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only hides the dialog: no message is shown and nothing
                // is stored.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Phone, city and address come from the fields; the user id, email, location name,
                // zip and name come from storage, and user_state is always sent empty.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", LocalStorage.getInstance(YourProfileActivity.this).getString("androhub.app.user_id"));
                map.put("phone", phone.getText().toString());
                map.put("email", LocalStorage.getInstance().getString("androhub.user.email"));
                map.put("location", LocalStorage.getInstance().getString("androhub.app.location_name", ""));
                map.put("user_zip", LocalStorage.getInstance().getString("androhub.app.zip", ""));
                map.put("user_city", city.getText().toString());
                map.put("user_state", "");
                map.put("name", LocalStorage.getInstance().getString("androhub.user.name", ""));
                map.put("address", address.getText().toString());
                return map;
            }
        };
        MyApp.getInstance().addToRequestQueue(stringRequest);

    }


    /**
     * Dismissing on pause, stop and destroy keeps the dialog from staying attached to a window
     * that is going away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Appends every tbl_locations row after the placeholder, reading the columns by name, and then
     * attaches the adapter. It only appends, so the list must hold just the placeholder when it is
     * called. An empty table leaves the placeholder as the only entry.
     */
    private void getLocations() {
        Cursor cursor = MyApp.getDatabase().get("tbl_locations");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Location location = new Location(cursor.getString(cursor.getColumnIndex("_location_id")),
                    cursor.getString(cursor.getColumnIndex("_location_name")),
                    cursor.getString(cursor.getColumnIndex("status")));
            locations.add(location);
            cursor.moveToNext();
        }
        cursor.close();
        CustomArrayAdapter arrayAdapter = new CustomArrayAdapter(this, R.layout.spinner_items, locations);
        location_spinner.setAdapter(arrayAdapter);

    }


    /**
     * Declared over String but holds Location objects, hence the raw List and the cast in
     * createItemView. The closed spinner and its dropdown draw each row the same way, from
     * spinner_items, showing the location name.
     */
    @SuppressWarnings("rawtypes")
    public class CustomArrayAdapter extends ArrayAdapter<String> {

        private final Context mContext;
        private final int mResource;
        private final LayoutInflater mInflater;
        private final List items;

        public CustomArrayAdapter(Context context, int resource, List objects) {
            super(context, resource, 0, objects);
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mResource = resource;
            this.items = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        private View createItemView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView.
            final View view = mInflater.inflate(mResource, parent, false);
            TextView txt = view.findViewById(R.id.location_name);
            Location item = (Location) items.get(position);
            txt.setText(item.location);
            return view;
        }

    }

    // fetch the service categories for the saved location and cache them in the database
    public void getAllCategories() {
        // The URL is the endpoint with the stored location id appended. The reply must be a JSON
        // array of objects carrying id, service_name and thumbnail_image.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET, Apis.getservicesCategorybyLocation+ LocalStorage.getInstance().getString("androhub.app.location"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response-->>", response);
                try {
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject service = array.getJSONObject(i);
                        ContentValues cv = new ContentValues();

                        cv.put(Params.PARAM_SERVICE_ID, service.getString("id"));
                        cv.put(Params.PARAM_NAME, service.getString("service_name"));
                        cv.put("service_icon", service.getString("thumbnail_image"));
                        // Each row is inserted as it is parsed, so a parse error partway through
                        // leaves the earlier rows in the table and keeps the user on this screen.
                        MyApp.getDatabase().insert("tbl_services", cv);
                    }
                    progressDialog.dismiss();
                    // Reached once the whole array has been inserted, even when the array is
                    // empty.
                    startActivity(new Intent(YourProfileActivity.this, HomeActivity.class));
                    finish();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Some Error occured", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }

}
