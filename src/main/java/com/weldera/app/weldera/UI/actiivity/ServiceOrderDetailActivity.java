/*
 * A screen that only inflates the service order detail layout, with no data loading or view
 * binding of its own.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldera.app.weldera.R;

public class ServiceOrderDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
    }
}
