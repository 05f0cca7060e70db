/*
 * Shows an offline screen whose refresh button restarts the app from SplashActivity and closes
 * this screen; back just closes it.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldera.app.weldera.R;

public class NoConnectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);

        findViewById(R.id.refreshButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after starting the splash screen keeps this screen out of the back
                // stack.
                startActivity(new Intent(NoConnectionActivity.this,SplashActivity.class));
                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {

        finish();
    }
}
