package com.weldera.app.weldera.UI.actiivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens. Subclasses call none of its members; it only fixes them as
 * AppCompat activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
