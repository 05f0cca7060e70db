/*
 * Three nested callbacks: a location-change click, a chosen location string, and forwarding an
 * activity result's codes and Intent.
 */
package com.weldera.app.weldera.Presenter;

import android.content.Intent;

public interface Communicator {

    interface onLocationChangeClick{

        void onLocationChangeClickListener();
    }
    interface setLocation{

        void onSelectLocation(String location);
    }
    interface getonActivityResult {

        void passResult(int requestCode, int resultCode, Intent data);
    }
}
