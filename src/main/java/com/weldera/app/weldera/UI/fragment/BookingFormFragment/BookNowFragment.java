/*
 * Builds the booking form for one service, checks what the user entered and hands it to
 * CheckOutActivity. onViewCreated reads the service id, title and icon from the arguments and
 * starts Volley requests (feature strip, rate list, and for id "40" the package list) whose
 * callbacks fill shared lists and notify their adapters. For id "40" the form swaps the date and
 * time fields for a package spinner. Otherwise the user picks a date through onDateSet, which
 * stores timeinmilli, then a slot through onSelectTime, which reads timeinmilli to drop slots
 * already past today. onContinueOrderClick validates the fields and, for a logged-in user, packs
 * them into a Bundle for checkout.
 */
package com.weldera.app.weldera.UI.fragment.BookingFormFragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.weldera.app.weldera.Adapters.ServiceFeatureAdapter;
import com.weldera.app.weldera.Adapters.SpinnerAdapter;
import com.weldera.app.weldera.Adapters.TimeSlotAdapter;
import com.weldera.app.weldera.Apis.Apis;
import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.Application.MyApp;
import com.weldera.app.weldera.Models.CarWashItems;
import com.weldera.app.weldera.Models.Category;
import com.weldera.app.weldera.Models.TimeSlot;
import com.weldera.app.weldera.Presenter.Service.BookingService;
import com.weldera.app.weldera.Presenter.Service.BookingServicePresenterImpl;
import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.actiivity.CheckOutActivity;
import com.weldera.app.weldera.UI.actiivity.RateChartActivity;
import com.weldera.app.weldera.UI.actiivity.ServiceBookingFormActivity;
import com.weldera.app.weldera.Utils.LocalStorage;
import com.weldera.app.weldera.Utils.LoginDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the DatePickerDialog result and serves as the BookingService.View that the presenter
 * reports loading, errors and placed bookings to.
 */
public class BookNowFragment extends Fragment implements DatePickerDialog.OnDateSetListener, BookingService.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.continueOrder)
    Button continueOrder;
    @BindView(R.id.dateEdit)
    EditText dateEdit;
    @BindView(R.id.timeEdit)
    EditText timeEdit;
    @BindView(R.id.priceList)
    TextView priceList;
    @BindView(R.id.service_desc_Edit)
    EditText service_desc_Edit;
    @BindView(R.id.cardWashDetails)
    CardView cardView;
    @BindView(R.id.carWashLayout)
    LinearLayout carWashLayot;
    @BindView(R.id.packagesSpinner)
    Spinner packagesSpinner;

    @BindView(R.id.priceEditext)
    EditText priceEditext;
    @BindView(R.id.descriptionEditext)
    EditText descriptionEditext;

    @BindView(R.id.timeInput)
    TextInputLayout timeInput;
    @BindView(R.id.dateInput)
    TextInputLayout dateInput;

    @BindView(R.id.service_icon)
    ImageView service_icon;
    @BindView(R.id.image_border)
    FrameLayout image_border;
    @BindView(R.id.service_name)
    TextView service_name;

    @BindView(R.id.serviceFeatures)
    RecyclerView serviceFeatures;

    /**
     * Created in onViewCreated before getServiceFeatures runs, so the response callback always has
     * an adapter to notify.
     */
    ServiceFeatureAdapter serviceFeatureAdapter;


    String serviceId;

    /**
     * Built with this fragment as its view, so its callbacks arrive in showLoading, hideLoading,
     * onError and OnsuccessfullyBookingPlaced.
     */
    BookingServicePresenterImpl bookingServicePresenter;
    /**
     * Shared by getCarPrice and the presenter callbacks; onPause and onStop dismiss it so it is
     * not left on screen after the fragment pauses.
     */
    ProgressDialog progressDialog;

    SpinnerAdapter spinnerAdapter;


    /**
     * Package rows behind spinnerAdapter, refilled by getCarPrice and indexed by spinner position
     * both in onItemSelected and in the checkout bundle.
     */
    List<CarWashItems> carWashpriceList = new ArrayList<>();

    /**
     * Epoch millis of the booking day; it starts at the current time, so until a date is picked
     * onSelectTime treats the booking as today.
     */
    long timeinmilli = System.currentTimeMillis();
    /**
     * Recomputed from timeinmilli each time the slot dialog opens.
     */
    boolean isToday = true;
    /**
     * Rows for the horizontal feature strip, refilled by getServiceFeatures.
     */
    ArrayList<Category> serviceFeatureList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_service_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        serviceFeatureAdapter = new ServiceFeatureAdapter(serviceFeatureList,getContext());
        // Horizontal layout, so features scroll sideways in one row.
        serviceFeatures.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        serviceFeatures.setAdapter(serviceFeatureAdapter);

        getServiceFeatures();


        bookingServicePresenter = new BookingServicePresenterImpl(BookNowFragment.this);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);

        dateEdit.setTypeface(MyApp.MyFonts.TextFontLight);
        timeEdit.setTypeface(MyApp.MyFonts.TextFontLight);
        service_desc_Edit.setTypeface(MyApp.MyFonts.TextFontLight);


        // The service id comes from the arguments under PARAM_SERVICE_ID and drives the rate list,
        // the "40" mode switch and the checkout bundle.
        if (getArguments()!=null) {
            serviceId = getArguments().getString(Params.PARAM_SERVICE_ID);
            Log.e("ServiceId",serviceId);
        }

        // A non-empty icon name is appended to a fixed upload base address and loaded by Glide; a
        // null or empty name hides both the icon and its border frame.
        if (getArguments().getString("service_icon")!=null && !getArguments().getString("service_icon").equals("")){
            Glide.with(getContext()).load("https://uploads.example/admin/upload/"+getArguments().getString("service_icon")).into(service_icon);
        }else if (getArguments().getString("service_icon")==null || getArguments().getString("service_icon").equals("")){
            service_icon.setVisibility(View.GONE);
            image_border.setVisibility(View.GONE);
        }

        // A non-null title is shown as is; the second branch runs only when the title is null and
        // hides the name view.
        if (getArguments().getString("title")!=null){
            service_name.setText(getArguments().getString("title"));
        }else if (getArguments().getString("title")==null || getArguments().getString("title").equals("")){
            service_name.setVisibility(View.GONE);
        }


    // Runs for every service; its callback reveals the price-list link only when rates exist.
    getRateList(serviceId);

        // Id "40" switches to package mode: the package card is shown and the date and time fields
        // and their input layouts are hidden, since the checkout path for this id does not check
        // them.
        if (serviceId.equals("40")) {
            cardView.setVisibility(View.VISIBLE);
            carWashLayot.setVisibility(View.VISIBLE);
            dateEdit.setVisibility(View.GONE);
            timeEdit.setVisibility(View.GONE);
            timeInput.setVisibility(View.GONE);
            dateInput.setVisibility(View.GONE);


            // The adapter wraps carWashpriceList itself, so getCarPrice can refill that list and
            // call notifyDataSetChanged without replacing the adapter.
            spinnerAdapter = new SpinnerAdapter(getContext(), 0, carWashpriceList);
            packagesSpinner.setPrompt("Select Package");
            packagesSpinner.setAdapter(spinnerAdapter);

            // Called after the adapter exists, because the response handler notifies
            // spinnerAdapter.
            getCarPrice();


            packagesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // Copies the chosen package's description and price into the two fields that
                    // the checkout bundle later reads back as "describe" and "car_wash_price".
                    descriptionEditext.setText(carWashpriceList.get(position).getDescription());
                    priceEditext.setText(carWashpriceList.get(position).getPrice());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        }

        // Stops the parent from intercepting touches while a gesture is inside the description
        // field so the field can scroll its own text; on ACTION_UP interception is allowed again,
        // and returning false leaves normal editing handling in place.
        service_desc_Edit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

    }


    @OnClick(R.id.dateEdit)
    void ondateEditClick() {
        // The picker opens on today's date and reports back to onDateSet on this fragment.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), this, year, month, day);
        // Sets the earliest pickable moment one second before now, which keeps today selectable
        // while blocking past days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @OnClick(R.id.back)
    void onBackClick() {
        // Finishes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }
    @OnClick(R.id.priceList)
    void onPriceListClick(){
        // Opens the rate chart for the same service id.
        Intent intent = new Intent(getContext(), RateChartActivity.class);
        intent.putExtra(Params.PARAM_SERVICE_ID, serviceId);
        startActivity(intent);
    }


    @OnClick(R.id.continueOrder)
    void onContinueOrderClick() {

        // Two validation paths: package mode checks only the requirement text, login and the
        // package; every other service also needs a date and a time.
        if (serviceId.equals("40")){
            // The requirement must be non-blank after trimming and must not be exactly "test"
            // (that comparison uses the untrimmed text).
            if (!service_desc_Edit.getText().toString().trim().equals("") && !service_desc_Edit.getText().toString().equals("test")){

                // Checkout only proceeds for a logged-in user with a package shown; otherwise a
                // toast or the login dialog opens and nothing is passed on.
                if (LocalStorage.getInstance(getContext()).getBoolean("andrphub.user.login")
                        && packagesSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    Toast.makeText(getContext(), "Please choose a package", Toast.LENGTH_LONG).show();
                } else if (LocalStorage.getInstance(getContext()).getBoolean("andrphub.user.login")) {

                    Bundle bundle = new Bundle();
                    Log.e("serviceId",serviceId);
                    bundle.putString(Params.PARAM_SERVICE_ID, serviceId);
                    bundle.putString("view_type","service");
                    // In package mode these fields are hidden, so date and time carry whatever
                    // text they currently hold.
                    bundle.putString("date",dateEdit.getText().toString().trim());
                    bundle.putString("time",timeEdit.getText().toString().trim());
                    bundle.putString("requirement",service_desc_Edit.getText().toString().trim());

                    // The branch above has already shown the toast when no spinner position
                    // exists, so the index here always points into carWashpriceList.
                    bundle.putString("car_name",carWashpriceList.get(packagesSpinner.getSelectedItemPosition()).getName());
                    bundle.putString("describe",descriptionEditext.getText().toString().trim());
                    bundle.putString("car_wash_price",priceEditext.getText().toString().trim());

                    Intent intent = new Intent(getContext(), CheckOutActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    // Not logged in: the login dialog opens, tagged with this fragment's name, and
                    // no checkout starts.
                    new LoginDialog().showLogin(getContext(),"BookNowFragment");
                }



            }else {
                Toast.makeText(getContext(), "Please describe your requirement", Toast.LENGTH_LONG).show();
            }

        }else {


            // Checks run in order date, time, requirement, login, and the first one that fails
            // shows its own toast; the placeholder texts "Select Date", "Booking Time" and the
            // no-slot message count as empty.
            if (!dateEdit.getText().toString().equals("") && !dateEdit.getText().toString().equals("Select Date")) {
                if (!timeEdit.getText().toString().equals("") && !timeEdit.getText().toString().equals("Booking Time") && !timeEdit.getText().toString().equals("Booking not available this time")) {
                    if (!service_desc_Edit.getText().toString().trim().equals("") && !service_desc_Edit.getText().toString().equals("test")){

                        // Login state is a boolean flag read from LocalStorage.
                        if (LocalStorage.getInstance(getContext()).getBoolean("andrphub.user.login")) {

                            Bundle bundle = new Bundle();
                            Log.e("serviceId",serviceId);
                            bundle.putString(Params.PARAM_SERVICE_ID, serviceId);
                            bundle.putString("view_type","service");
                            bundle.putString("date",dateEdit.getText().toString().trim());
                            bundle.putString("time",timeEdit.getText().toString().trim());
                            bundle.putString("requirement",service_desc_Edit.getText().toString().trim());

                            Intent intent = new Intent(getContext(), CheckOutActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            new LoginDialog().showLogin(getContext(),"BookNowFragment");
                        }

                    }else {
                        Toast.makeText(getContext(), "Please describe your requirement", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getContext(), "Please choose a time", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "Please Choose a date", Toast.LENGTH_LONG).show();
            }

        }
    }


    @OnClick(R.id.timeEdit)
    void onSelectTime() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.layout_time_dialog, null);
        builder.setView(view);

        ListView listView = view.findViewById(R.id.timeListView);
        List<TimeSlot> timeSlots = new ArrayList<>();

        // Hour of day from 0 to 23, compared against each slot's end hour.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Log.e("Cur hour", "" + currentHour);

        // The first value of each TimeSlot is the slot's end hour as 24-hour text; the second is
        // the label copied into timeEdit.
        timeSlots.add(new TimeSlot("12", "09:00 AM - 12:00 PM"));
        timeSlots.add(new TimeSlot("15", "12:00 PM - 03:00 PM"));
        timeSlots.add(new TimeSlot("18", "03:00 PM - 06:00 PM"));
        timeSlots.add(new TimeSlot("21", "06:00 PM - 09:00 PM"));
        // Fallback entry, added only when every slot has been removed; its label is one of the
        // texts onContinueOrderClick rejects, so it cannot be booked.
        TimeSlot timeSlot = new TimeSlot("20", "Booking not available this time");

        // True when no date has been picked (timeinmilli is still the open time) or when the
        // picked date is today; for any later day all four slots stay.
        isToday = DateUtils.isToday(timeinmilli);


        if (isToday) {

            // drop the slots whose end hour has already been reached today
            for (Iterator<TimeSlot> iterator = timeSlots.iterator(); iterator.hasNext();){
                TimeSlot times = iterator.next();

                // An entry with end hour "20" is never filtered out.
                if (times.getSlotEnd().equals("20")){
                    continue;
                }

                // Example: at 13:xx currentHour is 13, so the slot ending at 12 goes and those
                // ending at 15, 18 and 21 stay; from 21:00 on all four are removed and the
                // fallback is added.
                if (Integer.parseInt(times.getSlotEnd()) <= currentHour) {
                    Log.e("Times", times.getSlot());
                    // Removal goes through the iterator so the list can shrink during the loop
                    // without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
            if (timeSlots.isEmpty()) {
                timeSlots.add(timeSlot);
            }
        }





        TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(getContext(), timeSlots);
        // The header is added as non-selectable and takes list position 0, shifting every slot
        // down by one.
        ViewGroup header = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.test, listView, false);

        TextView textView = header.findViewById(R.id.header);
        textView.setText("Booking Time");
        listView.addHeaderView(header, null, false);
        listView.setAdapter(timeSlotAdapter);
        // The dialog is created before the click listener is set so the handler can dismiss it.
        final AlertDialog alertDialog = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Subtracting one undoes the header offset; for example, a click at position 1
                // selects timeSlots index 0.
                timeEdit.setText(timeSlots.get(position - 1).getSlot());
                alertDialog.dismiss();
            }
        });


        alertDialog.show();
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Month arrives zero-based, hence month + 1; the day always gets a leading "0", so day 7
        // gives "07" and day 15 gives "015", which the dd field still parses as 15.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        String dateStr = "0" + dayOfMonth + "-" + (month + 1) + "-" + year;
        Date date = null;
        try {
            date = df.parse(dateStr);
            // The parsed day is stored for the slot filter in onSelectTime.
            timeinmilli = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Reformatting gives the field a two-digit day and month, whatever digits the built string
        // had.
        dateEdit.setText(dateFormatter.format(date));
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void OnsuccessfullyBookingPlaced(String lastBooking_ID) {
        // Stores the returned booking id under the "androhub.app.user_id" key in LocalStorage.
        LocalStorage.getInstance(getContext()).put("androhub.app.user_id",lastBooking_ID);
        // Advances the static viewpager of ServiceBookingFormActivity by one page.
        ServiceBookingFormActivity.viewpager.setCurrentItem(ServiceBookingFormActivity.viewpager.getCurrentItem() + 1);
    }


    /**
     * POSTs service_id to the rate-list endpoint and shows the price-list link only if the
     * response is a non-empty JSON array; network and parse errors leave the link as the layout
     * set it.
     */
    public void getRateList(final String serviceId) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getRateList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RateList-->", response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        priceList.setVisibility(View.VISIBLE);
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
                HashMap<String, String> params = new HashMap<>();
                params.put("service_id", serviceId);
                return params;
            }
        };

        MyApp.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * POSTs to the package endpoint, turns each array element's name, description and price into a
     * CarWashItems row, then refreshes the spinner.
     */
    public void getCarPrice() {

        // Shown before the request is queued and dismissed in both the response and the error
        // listener.
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Apis.getCarPrice, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RateList-->", response);

                // Cleared first so a repeated response replaces the packages instead of
                // duplicating them.
                carWashpriceList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        CarWashItems carWashItems = new CarWashItems();

                        carWashItems.setName(jsonObject.getString("name"));
                        carWashItems.setDescription(jsonObject.getString("description"));
                        carWashItems.setPrice(jsonObject.getString("price"));

                        carWashpriceList.add(carWashItems);
                    }

                    // Runs only after the whole array has been read; a JSONException skips it and
                    // the spinner is not refreshed.
                    spinnerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismissed even when parsing failed, so the dialog never stays up after a
                // response.
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        MyApp.getInstance().addToRequestQueue(stringRequest);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }


    /**
     * GETs the feature list and builds each Category from its id, title and image_link before
     * refreshing the strip; a JSONException stops the loop and skips the refresh.
     */
    private void getServiceFeatures() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getFeature,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Cleared first so a repeated response replaces the features instead of
                        // appending to them.
                        serviceFeatureList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Category feature = new Category(
                                        jsonObject.getString("id"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("image_link")
                                );
                                serviceFeatureList.add(feature);

                            }

                            serviceFeatureAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        //adding the string request to request queue
        MyApp.getInstance().addToRequestQueue(stringRequest);
    }


}
