package com.weldera.app.weldera.UI.actiivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldera.app.weldera.R;
import com.weldera.app.weldera.UI.fragment.GroceryCategoryFragment;

/**
 * Host of the grocery category screens. GroceryCategoryFragment is shown in R.id.container on
 * create; it looks up R.id.bottommenu in this layout and opens SubCategoriesFragment in the same
 * container, on the back stack.
 */
public class GroceryCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_category);

        // The fragment casts its host to this class, so it is shown only here. A recreated
        // activity gets its fragments back from the FragmentManager.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, new GroceryCategoryFragment());
            transaction.commit();
        }
    }
}
