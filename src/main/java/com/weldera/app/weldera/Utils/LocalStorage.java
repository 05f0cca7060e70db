package com.weldera.app.weldera.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the one SharedPreferences file named by SETTINGS_NAME. Each put, remove or clear writes to
 * disk at once with commit(), unless a bulk edit opened by edit() is pending.
 */
public class LocalStorage {

    private static LocalStorage sSharedPrefs;
    private SharedPreferences.Editor mEditor;
    private boolean mBulkUpdate = false;
    private SharedPreferences mPref;
    private static final String SETTINGS_NAME = "app.androhub.weldera.storage";

    private LocalStorage(Context context) {
        mPref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Keeps the application context, not the one passed in, so the singleton never holds an
     * Activity. Only the first call creates it.
     */
    public static LocalStorage getInstance(Context context) {
        if (sSharedPrefs == null) {
            sSharedPrefs = new LocalStorage(context.getApplicationContext());
        }

        return sSharedPrefs;
    }

    /**
     * Get a Singleton instance of {@link LocalStorage}. Should use {@link #getInstance(Context)}
     * at least once before using this.
     */
    public static LocalStorage getInstance() {
        if (sSharedPrefs == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once"
                    + " before using this method.");
        }

        return sSharedPrefs;
    }
    /**
     * These strings are the names stored on the device. Renaming one leaves values saved under the
     * old name unreachable.
     */
    public static class Key {
        public static final String isLOGGEDIN = "andrphub.user.login";
        public static final String isFIRSTTIME = "androhub.app.firsttime";
        public static final String NAME = "androhub.user.name";
        public static final String EMAIL = "androhub.user.email";
        public static final String PHONE = "androhub.user.phone";
        public static final String ADDRESS = "androhub.app.address";
        public static final String CITY = "androhub.app.city";
        public static final String ZIP = "androhub.app.zip";
        public static final String LANDMARK = "androhub.app.landmark";
        public static final String LOCATION = "androhub.app.location_name";
        public static final String LOCATION_ID = "androhub.app.location";
        public static final String ID = "androhub.app.user_id";
        public static final String ORDER_ID = "androhub.app.order_id";
        public static final String FCM_TOKEN = "androhub.app.fcm_token";
        public static final String TOKEN_ID = "androhub.app.fcm_token_id";
        public static final String VERIFIED = "androhub.app.verified";
        public static final String REFERRAL = "androhub.app.referral";

    }

    /**
     * Put String value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final String value) {
        doEdit();
        mEditor.putString(key, value);
        doCommit();
    }

    /**
     * Put int value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final int value) {
        doEdit();
        mEditor.putInt(key, value);
        doCommit();
    }

    /**
     * Put boolean value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final boolean value) {
        doEdit();
        mEditor.putBoolean(key, value);
        doCommit();
    }

    /**
     * Put float value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final float value) {
        doEdit();
        mEditor.putFloat(key, value);
        doCommit();
    }

    /**
     * Put double value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final double value) {
        // SharedPreferences has no double type, so doubles are saved as strings; 12.5 is stored as
        // "12.5" and parsed back by getDouble.
        doEdit();
        mEditor.putString(key, String.valueOf(value));
        doCommit();
    }

    /**
     * Put long value into SharedPreferences with 'key' and save
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     */
    public void put(final String key, final long value) {
        doEdit();
        mEditor.putLong(key, value);
        doCommit();
    }

    public String getString(final String key, final String defValue) {
        return mPref.getString(key, defValue);
    }

    public String getString(final String key) {
        return mPref.getString(key, null);
    }

    public int getInt(final String key) {
        return mPref.getInt(key, 0);
    }

    public int getInt(final String key, final int defValue) {
        return mPref.getInt(key, defValue);
    }

    public long getLong(final String key) {
        return mPref.getLong(key, 0);
    }

    public long getLong(final String key, final long defValue) {
        return mPref.getLong(key, defValue);
    }

    public float getFloat(final String key) {
        return mPref.getFloat(key, 0.0f);
    }

    public float getFloat(final String key, final float defValue) {
        return mPref.getFloat(key, defValue);
    }

    public double getDouble(final String key) {
        return getDouble(key, 0.0);
    }

    /**
     * Only a NumberFormatException falls back to defValue. When nothing is stored,
     * String.valueOf(defValue) is parsed and yields defValue.
     */
    public double getDouble(final String key, final double defValue) {
        try {
            return Double.valueOf(mPref.getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public boolean getBoolean(final String key) {
        return mPref.getBoolean(key, false);
    }

    /**
     * Remove keys from SharedPreferences.
     *
     * @param keys The name of the key to be removed
     */
    public void remove(final String... keys) {
        doEdit();
        for (final String key : keys) {
            mEditor.remove(key);
        }
        doCommit();
    }

    /**
     * Remove all keys from SharedPreferences.
     */
    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }


    /**
     * Start making bulk transaction without saving it
     * Call edit(), update the values using put() and remove() and finally call commit() to save it.
     */
    public void edit() {
        // While mBulkUpdate is true, doEdit and doCommit do nothing, so every put and remove goes
        // into this one editor until commit().
        mBulkUpdate = true;
        mEditor = mPref.edit();
    }

    /**
     * Save
     */
    public void commit() {
        // Must follow edit(). Without it mEditor is null here and the call throws.
        mBulkUpdate = false;
        mEditor.commit();
        mEditor = null;
    }

    private void doEdit() {
        // An editor that is already open is reused rather than replaced, so its pending changes
        // are kept.
        if (!mBulkUpdate && mEditor == null) {
            mEditor = mPref.edit();
        }
    }

    private void doCommit() {
        // Writes synchronously, then drops the editor so the next single put starts a fresh one.
        if (!mBulkUpdate && mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

}
