// Stand-in for the YouTube player library's initialisation results. The stand-in player never fails,
// so no result is ever handed over; none could be fixed by the user, and none has an error dialog.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
