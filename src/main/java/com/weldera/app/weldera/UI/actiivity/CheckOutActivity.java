/*
 * Hosts FragmentCheckOut in checkout_container under an action bar with an up arrow and the fixed
 * title "Checkout"; tapping the arrow finishes the activity.
 */
package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.fragment.FragmentCheckOut;

/**
 * Shows FragmentCheckOut, which reads the starter's extras ("view_type" and the rest) as its
 * arguments.
 */
public class CheckOutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_container);

        // The theme must supply an action bar, because getSupportActionBar returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Checkout");

        FragmentCheckOut fragmentCheckOut = new FragmentCheckOut();
        // Handing over the whole extras Bundle lets the fragment see exactly what the starter put
        // in. With no extras, the fragment's arguments are null.
        fragmentCheckOut.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_container, fragmentCheckOut)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
