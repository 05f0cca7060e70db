/*
 * Shows two confirmation dialogs. One asks a signed-out user to log in and opens LoginActivity
 * with the name of the calling screen. The other, on confirmation, removes the stored user and
 * session keys from LocalStorage, opens LoginActivity and finishes the current activity.
 */
package com.weldera.app.weldera.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.weldera.app.weldera.Apis.Params;
import com.weldera.app.weldera.UI.actiivity.LoginActivity;

public class LoginDialog {

    public void showLogin(final Context context, final String activityName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Login");
        builder.setMessage("You must Login First");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // activityName travels as the Params.PARAM_NAME extra so LoginActivity can tell
                // which screen sent the user there.
                context.startActivity(new Intent(context, LoginActivity.class)
                        .putExtra(Params.PARAM_NAME, activityName));
            }
        });
        // Cancelable, so dismissing it simply leaves the user on the current screen without
        // logging in.
        builder.setCancelable(true);
        builder.create().show();
    }

    public void showLogoutDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Log out !");
        builder.setMessage("Are you sure, you want to log out");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Lists the keys wiped on logout. FCM_TOKEN is not in the list and survives
                // logout, while TOKEN_ID is removed.
                String[] items = new String[]{
                        LocalStorage.Key.ADDRESS, LocalStorage.Key.CITY, LocalStorage.Key.EMAIL,
                        LocalStorage.Key.ID, LocalStorage.Key.isFIRSTTIME, LocalStorage.Key.isLOGGEDIN,
                        LocalStorage.Key.LANDMARK, LocalStorage.Key.NAME,
                        LocalStorage.Key.ORDER_ID, LocalStorage.Key.PHONE, LocalStorage.Key.LOCATION_ID,
                        LocalStorage.Key.ZIP, LocalStorage.Key.VERIFIED, LocalStorage.Key.REFERRAL,
                        LocalStorage.Key.TOKEN_ID, LocalStorage.Key.LOCATION
                };
                // remove applies every key through one editor and one commit, so the keys are
                // cleared together rather than one write at a time.
                LocalStorage.getInstance(context).remove(items);
                context.startActivity(new Intent(context, LoginActivity.class));
                // Finishing the activity keeps the back button from returning to a screen that
                // belonged to the logged-out user.
                context.finish();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Not cancelable, so only Yes or Cancel can close it.
        builder.setCancelable(false);
        builder.create().show();
    }
}
